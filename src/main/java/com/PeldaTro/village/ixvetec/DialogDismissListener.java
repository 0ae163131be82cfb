/*
 * Keeps the dialog given to its constructor and cancels that dialog when the view it listens to is
 * clicked.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
