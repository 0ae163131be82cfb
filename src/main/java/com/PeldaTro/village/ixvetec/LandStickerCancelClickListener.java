/*
 * Click listener that cancels the dialog it was given and does nothing else, used as a dialog's no
 * button.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

public final class LandStickerCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public LandStickerCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        this.dialog.cancel();
    }

}
