/*
 * Click handler that writes one info log entry and then cancels the dialog passed to it;
 * PhotoShareActivity uses it for the exit dialog's second button.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdNotLoadedClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public AdNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
