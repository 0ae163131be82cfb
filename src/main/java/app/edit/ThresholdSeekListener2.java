/*
 * Passes a StickerEraseActivity1 seek bar to its BrushView only when the user lets go. The
 * threshold becomes progress plus 10, and a ThresholdTask is started from BrushView.touchPoint if
 * a source bitmap exists and no run is in progress.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.BrushView;
import com.PeldaTro.village.ixvetec.StickerEraseActivity1;

public final class ThresholdSeekListener2 implements SeekBar.OnSeekBarChangeListener {

    public final StickerEraseActivity1 activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public ThresholdSeekListener2(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.activity.drawingView != null) {
            BrushView brushView = this.activity.drawingView;
            // Progress 0 gives threshold 10, and progress 50 gives 60.
            brushView.setThreshold(seekBar.getProgress() + 10);
            if (brushView.sourceBitmap != null && !brushView.isProcessing) {
                // The flag is set before execute, so a release while a task runs starts no second
                // task, though the threshold is still updated.
                brushView.isProcessing = true;
                brushView.new ThresholdTask(BrushView.touchPoint).execute(new Void[0]);
            }
        }
    }
}
