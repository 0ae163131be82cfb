package app.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.PeldaTro.village.ixvetec.activities.ArtActivity;

/**
 * ArtActivity's loading bar: five seconds of one-second ticks, progress = ticks x 5 while the bar
 * is at most 90.
 */
public final class ProgressThread extends CountDownTimer {
    public final ArtActivity activity;
    public final ProgressBar progressBar;
    public int progressCount = 0;

    public ProgressThread(ArtActivity activity, ProgressBar progressBar) {
        super(5000, 1000);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        progressCount++;
        if (progressBar.getProgress() <= 90) {
            progressBar.setProgress(progressCount * 5);
        }
    }

    @Override
    public void onFinish() {
    }
}
