/*
 * Sets the wing view's opacity from seek bar progress scaled by 0.01. Nothing changes while
 * wingView is null, and touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.PeldaTro.village.ixvetec.activities.WingActivity;

public final class WingAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WingActivity activity;

    public WingAlphaSeekListener(WingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        if (activity.wingView != null) {
            // Progress 50 gives alpha 0.5, 100 gives fully opaque 1.0, and 0 makes the wing
            // invisible.
            activity.wingView.setAlpha(((float) progress) * 0.01f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
