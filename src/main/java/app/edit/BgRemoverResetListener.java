/*
 * Restores the background-remover activity to its unedited state when clicked: it clears history,
 * repaints the original bitmap onto the edit canvas, replaces the working bitmap with a fresh
 * copy, disables undo and redo, refreshes both counters, then closes the warning dialog.
 */
package app.edit;

import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class BgRemoverResetListener implements View.OnClickListener {
    public final BGRemoverActivity activity;

    public BgRemoverResetListener(BGRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BGRemoverActivity activity = this.activity;
        activity.clearHistory();
        activity.editCanvas.drawBitmap(activity.originalBitmap, (float) 0, (float) 0, null);
        Bitmap bitmap = activity.currentBitmap;
        // The old working bitmap is recycled before replacement to release its pixels; when it is
        // null there is nothing to release.
        if (bitmap != null) {
            bitmap.recycle();
            activity.currentBitmap = null;
        }
        // copy with true yields a mutable bitmap in the original's config, so later edits to
        // currentBitmap never alter originalBitmap.
        activity.currentBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
        activity.brushView.invalidate();
        activity.undoButton.setEnabled(false);
        activity.undoButton.setAlpha(0.5f);
        activity.redoButton.setEnabled(false);
        activity.redoButton.setAlpha(0.5f);
        activity.hasEdits = false;
        // Counts are read after clearHistory, so the labels show the list sizes as they stand
        // after that call.
        activity.undoCountText.setText(Integer.toString(activity.paths.size()));
        activity.redoCountText.setText(Integer.toString(activity.redoPaths.size()));
        activity.warningDialog.cancel();
    }
}
