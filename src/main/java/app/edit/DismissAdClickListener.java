/*
 * Click handler that logs that ads were not loaded and then cancels the dialog it holds, which
 * fires any cancel listener set on that dialog.
 */
package app.edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class DismissAdClickListener implements View.OnClickListener {
    public final Dialog cancel;

    public DismissAdClickListener(Dialog dialog) {
        this.cancel = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.cancel.cancel();
    }
}
