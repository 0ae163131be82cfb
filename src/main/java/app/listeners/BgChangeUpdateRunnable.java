package app.listeners;

import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

/**
 * Runs BgChangeActivity.loadBackground for this activity on whichever thread runs it.
 */
public final class BgChangeUpdateRunnable implements Runnable {
    public final BgChangeActivity activity;

    public BgChangeUpdateRunnable(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgChangeActivity.loadBackground(activity);
    }
}
