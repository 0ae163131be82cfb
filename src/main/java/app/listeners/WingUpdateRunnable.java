/*
 * Runnable that calls the static WingActivity.update with its stored activity, on whichever thread
 * runs it.
 */
package app.listeners;

import com.PeldaTro.village.ixvetec.activities.WingActivity;

public final class WingUpdateRunnable implements Runnable {
    public final WingActivity activity;

    public WingUpdateRunnable(WingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WingActivity.update(activity);
    }
}
