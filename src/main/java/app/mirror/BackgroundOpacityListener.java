/*
 * Turns the background opacity bar into the text style's background alpha and redraws the
 * preview's background through BackgroundCheckListener.applyBackground, which draws nothing while
 * the background check box is off.
 */
package app.mirror;

import android.widget.SeekBar;

/**
 * Background opacity bar of the text editor.
 */
public final class BackgroundOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditFragment fragment;

    public BackgroundOpacityListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the bar shows transparency: 0 is opaque
        fragment.textStyle.backgroundOpacity = 255 - progress;
        BackgroundCheckListener.applyBackground(fragment);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
