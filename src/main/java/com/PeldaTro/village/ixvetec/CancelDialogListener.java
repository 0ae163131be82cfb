/*
 * Holds one dialog from construction and cancels it on every click; ColorsView's exit dialog uses
 * it for its back button.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the given dialog when clicked.
 */
public final class CancelDialogListener implements View.OnClickListener
{

    private final Dialog dialog;

    public CancelDialogListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.cancel();
    }
}
