/*
 * Stores the vertical padding bar's value in the text style and applies it as the preview's top
 * and bottom padding, keeping the current left and right padding.
 */
package app.mirror;

import android.widget.SeekBar;

/**
 * Vertical padding bar of the text editor.
 */
public final class HeightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditFragment fragment;

    public HeightSeekListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.textStyle.height = progress;
        // The value goes in as pixels, with no density scaling.
        fragment.previewText.setPadding(fragment.previewText.getPaddingLeft(), progress, fragment.previewText.getPaddingRight(), progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
