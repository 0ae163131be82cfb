package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.BrushView;
import com.PeldaTro.village.ixvetec.StickerEraseActivity1;

/**
 * Seek bar listener for sticker erase activity; sets the brush offset and shows the value
 * in the second offset label.
 */
public final class StickerSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerEraseActivity1 activity;

    public StickerSizeSeekBarListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same mapping as StickerOffsetSeekBarListener, offset = progress - 150; e.g. 168 gives
        // 18. Only the label differs.
        BrushView brushView = activity.drawingView;
        // Does nothing until drawingView is created.
        if (brushView != null) {
            brushView.setOffset(progress - 150);
            activity.drawingView.invalidate();
            activity.offsetText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
