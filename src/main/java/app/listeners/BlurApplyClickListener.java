/*
 * Click handler that starts a new BlurTask on the given BlurActivity and then dismisses the
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.village.ixvetec.activities.BlurActivity;

public final class BlurApplyClickListener implements View.OnClickListener {

    public final BlurActivity activity;
    public final Dialog dialog;

    public BlurApplyClickListener(BlurActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = BlurActivity.blurBitmap;
        // BlurTask is an inner class, so each task is created through and bound to this activity
        // instance.
        activity.new BlurTask().execute();
        dialog.dismiss();
    }
}
