/*
 * Logs a fixed "Ads not loaded" info message and cancels the dialog passed in at construction
 * whenever the view it is attached to is clicked.
 */
package app.edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
