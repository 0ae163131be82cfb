/*
 * Forwards every progress change of the bar it is attached to, from the user or from code,
 * straight to the shared editor's setEraseOffset.
 */
package com.PeldaTro.village.ixvetec;

import android.widget.SeekBar;

public final class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        SuitBlur.editor.setEraseOffset(i);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
