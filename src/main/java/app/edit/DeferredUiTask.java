/*
 * Runs a deferred UI step on a BaseActivity, chosen by an integer code given at construction. Code
 * 0 treats the activity as Adjust. It resizes that activity's GL image view to fit the container
 * while keeping the render viewport's aspect ratio, then shows the view. Any other code treats the
 * activity as Getphoto and binds its tab layout to its pager. The activity must match the type its
 * code expects, or the cast throws ClassCastException.
 */
package app.edit;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.PeldaTro.village.ixvetec.Adjust;
import com.PeldaTro.village.ixvetec.Getphoto;

import base.BaseActivity;

public final class DeferredUiTask implements Runnable {
    public final int which;
    public final BaseActivity target;

    public DeferredUiTask(BaseActivity baseActivity, int action) {
        which = action;
        target = baseActivity;
    }

    @Override
    public final void run() {
        int action = which;
        BaseActivity baseActivity = target;
        // Only 0 is a distinct case; every other value takes the default branch.
        switch (action) {
            case 0: {
                Adjust adjust = (Adjust) baseActivity;
                int mode = Adjust.mode;
                adjust.getClass();
                try {
                    Display defaultDisplay = adjust.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int screenWidth = point.x;
                    int containerHeight = adjust.container.getHeight();
                    // The render viewport supplies the aspect ratio. The width is turned into a
                    // float so the divisions below are not integer divisions.
                    int viewportWidth = adjust.glImageView.getGLSurfaceView().getRenderViewport().width;
                    float viewportHeight = adjust.glImageView.getGLSurfaceView().getRenderViewport().height;
                    float viewportWidthF = viewportWidth;
                    // Fill the screen width if the scaled height fits, otherwise fill the container height
                    RelativeLayout.LayoutParams layoutParams;
                    // Example: screen width 1080, width 800, height 600 gives 810. A 1500 container fills
                    // the width; a 700 container gets width 700*800/600 = 933.
                    if ((int) (screenWidth * viewportHeight / viewportWidthF) <= containerHeight) {
                        layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams((int) (containerHeight * viewportWidthF / viewportHeight), -1);
                    }
                    layoutParams.addRule(13);
                    adjust.glImageView.setLayoutParams(layoutParams);
                    adjust.glImageView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Any failure is printed and swallowed, so the view keeps its earlier layout
                    // params and visibility.
                    e.printStackTrace();
                }
                return;
            }
            default: {
                Getphoto getphoto = (Getphoto) baseActivity;
                getphoto.onTabLayout.setViewPager(getphoto.onPager);
                return;
            }
        }
    }
}
