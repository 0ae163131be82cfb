/*
 * Undo for BGRemoverActivity's drawing history, the mirror of RedoClickListener. When currentMode
 * is 0, it pops the newest entry from paths, pathModes, pathSizes and pathOffsets onto the
 * matching redo lists, updates both counters and the button states, and redraws. One size, read
 * from paths, indexes all four lists, so they must stay as long as each other.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class UndoClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {
        // Visible panels stay visible, and any other state, GONE included, becomes INVISIBLE.
        if (this.activity.sizePanel.getVisibility() == View.VISIBLE) {
            this.activity.sizePanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.sizePanel.setVisibility(View.INVISIBLE);
        }
        if (this.activity.offsetPanel.getVisibility() == View.VISIBLE) {
            this.activity.offsetPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.offsetPanel.setVisibility(View.INVISIBLE);
        }
        if (this.activity.thresholdPanel.getVisibility() == View.VISIBLE) {
            this.activity.thresholdPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.thresholdPanel.setVisibility(View.INVISIBLE);
        }
        if (this.activity.toolsPanel.getVisibility() == View.VISIBLE) {
            this.activity.toolsPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.toolsPanel.setVisibility(View.INVISIBLE);
        }
        if (this.activity.currentMode == 0) {
            this.activity.isDrawing = false;
            int size = this.activity.paths.size();
            if (size != 0) {
                // Removing the only path leaves nothing to undo, so the button is disabled and
                // dimmed.
                if (size == 1) {
                    this.activity.undoButton.setEnabled(false);
                    this.activity.undoButton.setAlpha(0.5f);
                }
                // Written before the remove, size - 1 equals the count after it; for example, size
                // 3 removes index 2 and shows 2.
                this.activity.undoCountText.setText(Integer.toString(size - 1));
                this.activity.redoModes.add(this.activity.pathModes.remove(size - 1));
                this.activity.redoPaths.add(this.activity.paths.remove(size - 1));
                this.activity.redoCountText.setText(Integer.toString(this.activity.redoPaths.size()));
                this.activity.redoSizes.add(this.activity.pathSizes.remove(size - 1));
                this.activity.redoOffsets.add(this.activity.pathOffsets.remove(size - 1));
                // After an undo at least one redo entry exists, so redo is re-enabled if it was
                // off.
                if (!this.activity.redoButton.isEnabled()) {
                    this.activity.redoButton.setEnabled(true);
                    this.activity.redoButton.setAlpha(1.0f);
                }
                this.activity.redrawImage(false);
            }
        }
    }

    public UndoClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }
}
