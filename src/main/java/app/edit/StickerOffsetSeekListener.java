/*
 * Seek bar listener that passes the progress to the sticker-erase activity's drawing view as an
 * offset, redraws the view and shows the progress in a label. Nothing happens while the drawing
 * view is null.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.StickerEraseActivity1;

public final class StickerOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 activity;

    public StickerOffsetSeekListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerEraseActivity1 activity = this.activity;
        if (activity.drawingView != null) {
            // Progress is shifted by 150, so progress 150 gives offset 0 and progress 0 gives
            // -150, while the label shows the unshifted value.
            activity.drawingView.setOffset(progress-150);
            activity.drawingView.invalidate();
            activity.extractOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
