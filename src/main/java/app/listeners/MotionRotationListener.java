/*
 * Seek bar listener that treats progress as degrees. It stores the angle on Motion in radians,
 * updates the label and refreshes the preview.
 */
package app.listeners;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.activities.Motion;

public final class MotionRotationListener implements SeekBar.OnSeekBarChangeListener {

    public final Motion motion;

    public MotionRotationListener(Motion motion) {
        this.motion = motion;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        motion.angleText.setText("" + progress);
        // Example: progress 90 becomes about 1.5708 radians.
        motion.angle = Math.toRadians(progress);
        motion.updatePreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
