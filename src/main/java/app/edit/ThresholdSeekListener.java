/*
 * Applies the erase activity's threshold seek bar to its BrushView when the user lets go, then
 * starts a ThresholdTask at the last touch point.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.BrushView;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;

public final class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerEraseActivity activity;

    public ThresholdSeekListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        BrushView brushView = activity.editorView;
        if (brushView != null) {
            // The threshold is offset by 10, so a progress of 0 gives 10 and a progress of 40
            // gives 50.
            brushView.setThreshold(seekBar.getProgress() + 10);
            if (activity.editorView.sourceBitmap != null && !activity.editorView.isProcessing) {
                // The flag is set before the task starts, so another release while it is still set
                // only updates the threshold and starts no new task.
                activity.editorView.isProcessing = true;
                activity.editorView.new ThresholdTask(BrushView.touchPoint).execute(new Void[0]);
            }
        }
    }
}
