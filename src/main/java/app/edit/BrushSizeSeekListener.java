/*
 * Resizes StickerEraseActivity's brush on every progress change. The +2 keeps the radius at 2 or
 * more even at progress 0, so progress 30 gives radius 32 while the label reads 30. Nothing
 * changes while the editor view is null.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.StickerEraseActivity;

/**
 * Brush size bar of StickerEraseActivity: radius = progress + 2, the label shows the progress.
 */
public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public BrushSizeSeekListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.editorView != null) {
            activity.editorView.setRadius(progress + 2);
            activity.editorView.invalidate();
            activity.brushSizeText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
