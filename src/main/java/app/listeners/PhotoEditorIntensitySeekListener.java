/*
 * Maps seek bar progress to the photo editor view's filter intensity as progress divided by 100.
 * Touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorIntensitySeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Float division keeps fractions: progress 50 gives 0.5, and a maximum of 100 gives 1.0.
        activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
