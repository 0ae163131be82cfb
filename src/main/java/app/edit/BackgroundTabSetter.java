package app.edit;

import com.PeldaTro.village.ixvetec.PhotoShareActivity;

/**
 * Posted by PhotoShareActivity once its background pager has its adapter: joins the tab strip to
 * the pager (ViewPagerSetter does the same for the frame pager).
 */
public final class BackgroundTabSetter implements Runnable {
    public final PhotoShareActivity activity;

    public BackgroundTabSetter(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    @Override
    public final void run() {
        this.activity.backgroundTabLayout.setViewPager(this.activity.backgroundPager);
    }
}
