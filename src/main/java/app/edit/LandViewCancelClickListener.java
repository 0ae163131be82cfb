/*
 * Click listener that cancels the sticker dialog held by the given landView; it reads the dialog
 * field at click time, not at construction.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.landView;

public final class LandViewCancelClickListener implements View.OnClickListener {
    public final landView view;

    public LandViewCancelClickListener(landView landView) {
        view = landView;
    }

    @Override
    public void onClick(View clicked) {
        this.view.stickerDialog.cancel();
    }
}
