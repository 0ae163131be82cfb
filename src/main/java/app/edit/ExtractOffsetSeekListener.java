/*
 * Turns the lasso offset bar's progress into the editor view's offset, redraws the view and shows
 * the raw progress in the label; user drags and code-set progress are handled alike, and nothing
 * at all changes while the editor view is null.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.StickerEraseActivity;

/**
 * Lasso offset bar of StickerEraseActivity: offset = progress - 150, the label shows the progress.
 */
public final class ExtractOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public ExtractOffsetSeekListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.editorView != null) {
            // Progress 150 gives offset 0; for example progress 120 sets -30 and progress 200 sets
            // 50.
            activity.editorView.setOffset(progress - 150);
            activity.editorView.invalidate();
            activity.extractOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
