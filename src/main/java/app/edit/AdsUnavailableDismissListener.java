/*
 * Logs an info message and cancels the dialog it holds, doing the same as
 * AdsUnavailableCancelListener on a click.
 */
package app.edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsUnavailableDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public AdsUnavailableDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
