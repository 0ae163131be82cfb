/*
 * Click handler that logs that ads were not loaded and cancels the dialog it was built with.
 */
package app.edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedClickListener implements View.OnClickListener {
   public final Dialog dialog;
    public AdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        Log.i("Ads not loaded","Ads not loaded");
        this.dialog.cancel();
    }
}
