package app.edit;

import com.PeldaTro.village.ixvetec.Getphoto;

/**
 * Binds the second tab layout to the second view pager.
 */
public final class GetphotoSecondPagerRunnable implements Runnable {

    public final Getphoto activity;

    public GetphotoSecondPagerRunnable(Getphoto activity) {
        this.activity = activity;
    }

    /**
     * Needs secondTabLayout to be set by the time this runs.
     */
    @Override
    public void run() {
        activity.tabLayout1.setViewPager(activity.pager1);
    }
}
