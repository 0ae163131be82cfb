/*
 * Close-button handler for the pix reward dialog: writes an info log line and cancels its dialog
 * without showing any ad.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class PixAdDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PixAdDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
