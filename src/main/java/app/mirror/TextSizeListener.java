/*
 * Stores the text size bar's value in the style and on the preview; setTextSize with a plain float
 * uses sp.
 */
package app.mirror;

import android.widget.SeekBar;

/**
 * Text size bar of the text editor (sp).
 */
public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditFragment fragment;

    public TextSizeListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The floor of 1 turns progress 0 into size 1, so the text never gets a zero size.
        fragment.textStyle.textSize = Math.max(progress, 1);
        fragment.previewText.setTextSize(fragment.textStyle.textSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
