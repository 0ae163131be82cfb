/*
 * Closes the dialog it was given when tapped and logs an info line first; SbgClockClickListener
 * attaches it to the close icon.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class SbgAdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public SbgAdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
