package app.edit;

import com.PeldaTro.village.ixvetec.Getphoto;

/**
 * Binds the first tab layout to the first view pager.
 */
public final class GetphotoFirstPagerRunnable implements Runnable {

    public final Getphoto activity;

    public GetphotoFirstPagerRunnable(Getphoto activity) {
        this.activity = activity;
    }

    /**
     * Needs firstTabLayout to be set by the time this runs.
     */
    @Override
    public void run() {
        activity.tabLayout.setViewPager(activity.pager);
    }
}
