/*
 * Redo for BGRemoverActivity's drawing history. It moves the newest entry from each of the four
 * redo lists back onto the matching path list, updates both counters and the button states, and
 * redraws. The lists are parallel stacks, so paths, pathModes, pathSizes and pathOffsets must stay
 * as long as each other, and so must their redo counterparts. UndoClickListener moves entries the
 * other way.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;

public final class RedoClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {
        // The same panel step as undo and the exit warning: visible panels stay, and every other
        // state becomes INVISIBLE.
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
        // In any other mode the tap does only the panel step above.
        if (this.activity.currentMode == 0) {
            this.activity.isDrawing = false;
            // One size, read from redoPaths, indexes all four redo lists, which is why they must
            // stay aligned.
            int size = this.activity.redoPaths.size();
            if (size != 0) {
                // Taking the last entry empties redo, so the button is disabled and dimmed; for
                // example, size 1 removes index 0.
                if (size == 1) {
                    this.activity.redoButton.setEnabled(false);
                    this.activity.redoButton.setAlpha(0.5f);
                }
                this.activity.pathModes.add(this.activity.redoModes.remove(size - 1));
                this.activity.paths.add(this.activity.redoPaths.remove(size - 1));
                // The texts are set after the add and the remove, so they show the new sizes.
                this.activity.undoCountText.setText(Integer.toString(this.activity.paths.size()));
                this.activity.redoCountText.setText(Integer.toString(this.activity.redoPaths.size()));
                this.activity.pathSizes.add(this.activity.redoSizes.remove(size - 1));
                this.activity.pathOffsets.add(this.activity.redoOffsets.remove(size - 1));
                // Any redo leaves at least one path, so undo is re-enabled if it was off.
                if (!this.activity.undoButton.isEnabled()) {
                    this.activity.undoButton.setEnabled(true);
                    this.activity.undoButton.setAlpha(1.0f);
                }
                this.activity.redrawImage(false);
            }
        }
    }

    public RedoClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }
}
