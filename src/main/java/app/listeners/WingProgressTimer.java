/*
 * Drives a progress bar for the wing screen with a five-second countdown that ticks once per
 * second. Each tick raises the activity's shared progressCount and sets the bar to five times that
 * count. Finishing does nothing.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.PeldaTro.village.ixvetec.activities.WingActivity;

public final class WingProgressTimer extends CountDownTimer {
    public final WingActivity activity;
    public final ProgressBar progressBar;

    public WingProgressTimer(WingActivity activity, ProgressBar progressBar) {
        super(5000, 1000);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // progressCount lives on the activity and is not reset here, so it keeps growing across
        // ticks.
        activity.progressCount++;
        if (progressBar.getProgress() <= 90) {
            // For example, a count of 2 sets progress 10. Updates stop once the bar is above 90.
            int value = activity.progressCount * 5;
            progressBar.setProgress(value);
        }
    }

    @Override
    public void onFinish() {
    }
}
