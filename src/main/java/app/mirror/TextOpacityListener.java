/*
 * Turns the bar's transparency into the text alpha and recolours the preview with that alpha on
 * textColor's red, green and blue.
 */
package app.mirror;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Text opacity bar of the text editor.
 */
public final class TextOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditFragment fragment;

    public TextOpacityListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the bar shows transparency: 0 is opaque
        fragment.textStyle.textOpacity = 255 - progress;
        int color = fragment.textStyle.textColor;
        // Progress 55 gives an alpha of 200, applied over textColor's own RGB; textColor's alpha
        // is ignored.
        fragment.previewText.setTextColor(Color.argb(fragment.textStyle.textOpacity, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
