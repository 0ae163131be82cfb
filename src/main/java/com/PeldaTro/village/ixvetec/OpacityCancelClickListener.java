/*
 * Closes the dialog passed to it when clicked; it serves as a delete dialog's no button.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

public final class OpacityCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public OpacityCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        this.dialog.cancel();
    }

}
