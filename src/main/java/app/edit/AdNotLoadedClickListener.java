/*
 * Click handler that writes an informational log entry and cancels the dialog it was built with;
 * the clicked view is ignored.
 */
package app.edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
