/*
 * Drives a progress bar for the background-change screen with a five-second countdown that ticks
 * once per second. Each tick raises the activity's shared progressCount and sets the bar to five
 * times that count. Finishing does nothing.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class BgChangeProgressTimer extends CountDownTimer {
    public final BgChangeActivity activity;
    public final ProgressBar progressBar;

    public BgChangeProgressTimer(BgChangeActivity activity, ProgressBar progressBar) {
        super(5000, 1000);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long j) {
        // progressCount lives on the activity and is not reset here, so it keeps growing across
        // ticks.
        activity.progressCount++;
        if (progressBar.getProgress() <= 90) {
            // Progress is five times the running count; for example, a count of 3 sets 15. Updates
            // stop once the bar passes 90.
            int i = activity.progressCount * 5;
            progressBar.setProgress(i);
        }
    }
}
