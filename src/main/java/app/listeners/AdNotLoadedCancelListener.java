/*
 * Click handler that logs an informational message and cancels the dialog it holds, whichever view
 * was clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdNotLoadedCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdNotLoadedCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        // cancel() also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
