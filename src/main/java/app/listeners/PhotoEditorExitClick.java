/*
 * Confirms leaving the photo editor. It dismisses the dialog passed at construction, zeroes the
 * activity's changeCount and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorExitClick implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public PhotoEditorExitClick(PhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // closing window.
        dialog.dismiss();
        activity.changeCount = 0;
        activity.finish();
        activity.finish();
    }
}
