/*
 * Click handler that cancels the sticker dialog held by the given ColorsView1 when its cancel view
 * is tapped.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.ColorsView1;

public final class ColorsCancelClickListener implements View.OnClickListener {
    public final ColorsView1 colorsView;
    public ColorsCancelClickListener(ColorsView1 colorsView1) {
        this.colorsView = colorsView1;
    }
    @Override
    public final void onClick(View view) {
            this.colorsView.stickerDialog.cancel();
    }
}
