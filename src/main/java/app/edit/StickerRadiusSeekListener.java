/*
 * Seek bar listener that sets the brush radius of the sticker-erase activity's drawing view from
 * the progress, redraws the view and updates the size label. Nothing happens while the drawing
 * view is null.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.StickerEraseActivity1;

public final class StickerRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 activity;

    public StickerRadiusSeekListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerEraseActivity1 activity = this.activity;
        if (activity.drawingView != null) {
            // The radius is progress plus 2, so progress 0 still yields radius 2; the label shows
            // the raw progress, for example 10 for radius 12.
            activity.drawingView.setRadius(progress+2);
            activity.drawingView.invalidate();
            activity.brushSizeText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
