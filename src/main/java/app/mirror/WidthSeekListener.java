/*
 * Stores the horizontal padding bar's value in dp in the style and applies it in pixels to the
 * preview's left and right padding, keeping the top and bottom padding.
 */
package app.mirror;

import android.widget.SeekBar;

/**
 * Horizontal padding bar of the text editor (dp).
 */
public final class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditFragment fragment;

    public WidthSeekListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.textStyle.width = progress;
        // Converts dp to pixels: 12 at a density of 2.5 gives 30 px.
        int padding = Math.round(progress * fragment.getResources().getDisplayMetrics().density);
        fragment.previewText.setPadding(padding, fragment.previewText.getPaddingTop(), padding, fragment.previewText.getPaddingBottom());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
