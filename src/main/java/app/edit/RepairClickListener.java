/*
 * Switches the background remover into repair mode when there are recorded paths, and shows a
 * toast otherwise.
 */
package app.edit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class RepairClickListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public RepairClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toolButton.setClickable(true);
        if (activity.paths.size() > 0) {
            activity.repairLayout.setVisibility(View.VISIBLE);
            // The tint is redrawn only when entering repair mode from another mode. It puts the
            // original image, a semi-transparent green wash and a snapshot of the current bitmap
            // on top of each other.
            if (activity.currentMode != 2 && activity.originalBitmap != null) {
                // The snapshot is taken before any drawing on the canvas, so the top layer shows
                // the current image as it was before this tap.
                Bitmap copy = activity.currentBitmap.copy(activity.currentBitmap
                        .getConfig(), false);
                activity.editCanvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
                activity.editCanvas.drawColor(Color.argb(150, 0, 255,
                        20));
                activity.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
            }
            activity.brushOptionsLayout.setVisibility(View.VISIBLE);
            activity.autoLayout.setVisibility(View.INVISIBLE);
            activity.lassoLayout.setVisibility(View.INVISIBLE);
            activity.eraseLayout.setVisibility(View.INVISIBLE);
            // Panning is turned off both on the view and in the activity's flag, so brush touches
            // are not treated as drags.
            activity.panView.setPan(false);
            activity.panEnabled = false;
            activity.currentMode = 2;
            activity.selectTool(2);
            activity.brushView.setMode(1);
            activity.brushView.invalidate();
            return;
        }
        Toast.makeText(activity, "Photo Not Modified to Repair.", Toast.LENGTH_SHORT).show();
    }
}
