/*
 * Click listener for when no ad is available: it logs an info message and then cancels the dialog
 * it was built with.
 */
package app.edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsUnavailableClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdsUnavailableClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
