package p2;

import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.village.ixvetec.activity.FullViewActivity;

/**
 * Keeps FullViewActivity.position on the page shown, which delete and share act on.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FullViewActivity activity;

    public PageChangeListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
    }
}
