/*
 * Maps seek bar progress to the photo editor view's filter intensity by dividing it by 100. Touch
 * start and stop events are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorFilterSeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float divisor keeps fractions: progress 37 gives 0.37, whereas integer division
        // would give 0. A seek bar maximum of 100 yields 1.0.
        activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
