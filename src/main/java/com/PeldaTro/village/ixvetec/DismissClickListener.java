/*
 * Closes the given Dialog when the view it is attached to is clicked; cancel also runs any cancel
 * listener set on that dialog.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

/** Cancels the dialog when clicked */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.cancel();
    }
}
