/*
 * Drives a progress bar for the neon screen with a five-second countdown that ticks once per
 * second. Each tick raises the activity's shared progressCount and sets the bar to five times that
 * count. Finishing does nothing.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.PeldaTro.village.ixvetec.activities.NeonActivity;

public final class NeonProgressTimer extends CountDownTimer {
    public final NeonActivity activity;
    public final ProgressBar progressBar;

    public NeonProgressTimer(NeonActivity activity, ProgressBar progressBar) {
        super(5000, 1000);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // progressCount belongs to the activity and is never reset here, so it accumulates across
        // ticks.
        activity.progressCount++;
        if (progressBar.getProgress() <= 90) {
            // For example, a count of 4 sets progress 20. No update happens once the bar is above
            // 90.
            int value = activity.progressCount * 5;
            progressBar.setProgress(value);
        }
    }

    @Override
    public void onFinish() {
    }
}
