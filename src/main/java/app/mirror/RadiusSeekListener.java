/*
 * Stores the corner radius bar's value in dp in the text style and redraws the preview background;
 * applyBackground multiplies the radius by display density. BackgroundCheckListener enables this
 * bar when the box is checked and disables it when unchecked.
 */
package app.mirror;

import android.widget.SeekBar;

/**
 * Background corner radius bar of the text editor (dp).
 */
public final class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditFragment fragment;

    public RadiusSeekListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.textStyle.radius = progress;
        BackgroundCheckListener.applyBackground(fragment);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
