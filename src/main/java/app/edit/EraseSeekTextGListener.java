/*
 * Ties a seek bar to the sticker eraser's brush offset in the same way as the F listener, but
 * writes the value to offsetText. Changes before editorView exists are dropped, label included.
 */
package app.edit;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.BrushView;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;

public final class EraseSeekTextGListener implements SeekBar.OnSeekBarChangeListener
{
    public final StickerEraseActivity activity;

    public EraseSeekTextGListener(StickerEraseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z)
    {
        StickerEraseActivity activity = this.activity;
        BrushView brushView = activity.editorView;
        if (brushView != null)
        {
            // Progress minus 150 gives the offset, so progress 100 becomes -50 and progress 300
            // becomes 150.
            brushView.setOffset(i - 150);
            activity.editorView.invalidate();
            activity.offsetText.setText(String.valueOf(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
