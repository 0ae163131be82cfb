/*
 * Closes the dialog it was built with when the attached view is clicked, using cancel so any
 * cancel listener on that dialog runs.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
