/*
 * Seek bar listener that stores progress as the Motion strength, clamped at zero. It shows the
 * progress in the label and refreshes the preview.
 */
package app.listeners;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.activities.Motion;

public final class MotionOpacityListener implements SeekBar.OnSeekBarChangeListener {

    public final Motion motion;

    public MotionOpacityListener(Motion motion) {
        this.motion = motion;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        motion.strength = progress;
        if (motion.strength < 0) {
            motion.strength = 0;
        }

        motion.strengthText.setText("" + progress);
        // The refresh comes last so the preview reads the stored strength.
        motion.updatePreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
