/*
 * On click, cancels the dialog it holds and does nothing more, as a delete dialog's no button.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

public final class PhotoCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PhotoCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        this.dialog.cancel();
    }

}
