/*
 * Click handler that cancels the ColorsView's sticker dialog, which must already exist when the
 * click arrives.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.ColorsView;

public final class CancelClickListener implements View.OnClickListener {
    public final ColorsView colorsView;

    public CancelClickListener(ColorsView colorsView) {
        this.colorsView = colorsView;
    }

    @Override
    public void onClick(View view) {
        this.colorsView.stickerDialog.cancel();
    }
}
