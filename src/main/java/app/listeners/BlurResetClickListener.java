/*
 * Click handler that sets the shared static blur seek bar back to the activity's stored
 * blurProgress and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.BlurActivity;

public final class BlurResetClickListener implements View.OnClickListener {

    public final BlurActivity activity;
    public final Dialog dialog;

    public BlurResetClickListener(BlurActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A changed value makes the seek bar notify its change listener, with fromUser false.
        BlurActivity.blurSeekBar.setProgress(activity.blurProgress);
        dialog.dismiss();
    }
}
