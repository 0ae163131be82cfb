/*
 * Maps progress to a brush offset by subtracting 150, so progress 225 gives 75 and progress 0
 * gives -150, then redraws the brush view and shows the raw progress in brushOffsetText.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.BrushView;
import com.PeldaTro.village.ixvetec.StickerEraseActivity1;

/**
 * Offset seek bar listener for sticker erase activity.
 */
public final class StickerOffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerEraseActivity1 activity;

    public StickerOffsetSeekBarListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushView brushView = activity.drawingView;
        // Nothing happens until drawingView exists, so earlier progress changes are dropped.
        if (brushView != null) {
            brushView.setOffset(progress - 150);
            activity.drawingView.invalidate();
            activity.brushOffsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
