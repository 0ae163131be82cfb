/*
 * Cancels the dialog it was built with on any click; it is the no button of a delete confirmation.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

public final class StickLockCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public StickLockCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        this.dialog.cancel();
    }

}
