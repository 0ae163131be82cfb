/*
 * Runnable that links the activity's frameTabLayout to its framePager when run, so the call can be
 * posted to happen later instead of immediately.
 */
package app.edit;

import com.PeldaTro.village.ixvetec.PhotoShareActivity;

public final class ViewPagerSetter implements Runnable {
    public final PhotoShareActivity activity;

    @Override
    public final void run() {
        PhotoShareActivity photoShareActivity = this.activity;
        photoShareActivity.frameTabLayout.setViewPager(photoShareActivity.framePager);
    }

    public ViewPagerSetter(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }
}
