/*
 * Seek bar listener that rescales percent progress to a 255 scale as the Motion alpha, updates its
 * label and redraws the preview.
 */
package app.listeners;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.activities.Motion;

public final class MotionAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final Motion motion;

    public MotionAlphaListener(Motion motion) {
        this.motion = motion;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer math: progress 50 gives 12750 / 100 = 127, and 100 gives 255.
        motion.alpha = (progress * 255) / 100;
        if (motion.alpha < 0) {
            motion.alpha = 0;
        }
        motion.alphaText.setText("" + progress);
        // The preview is redrawn only after the new alpha is stored, so it reads the current
        // value.
        motion.updatePreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
