/*
 * Five-second countdown ticking once per second that advances a progress bar by five points per
 * tick of the activity's counter.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.PeldaTro.village.ixvetec.activities.DripActivity;

public final class DripProgressTimer extends CountDownTimer {

    public final DripActivity activity;
    public final ProgressBar progressBar;

    public DripProgressTimer(DripActivity activity, ProgressBar progressBar) {
        super(5000, 1000);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The counter lives on the activity and is not reset here. The bar moves only while it is
        // at or below 90; for example, tick 3 sets 15.
        this.activity.progressTicks++;
        if (progressBar.getProgress() <= 90) {
            progressBar.setProgress(activity.progressTicks * 5);
        }
    }
}
