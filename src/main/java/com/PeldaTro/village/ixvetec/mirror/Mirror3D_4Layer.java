/*
 * Four-pane mirror pane that shares its pan and zoom: setup links it to the three other panes and
 * creates its own scale detector, and each touch updates this pane through handleTouch, then
 * copies its values into the others, which show them through their own flips.
 */
package com.PeldaTro.village.ixvetec.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** A quarter of the four-pane mirror: moving it moves the other three panes with it. */
public class Mirror3D_4Layer extends Mirror3D_2Layer {
    private Mirror3D_4Layer[] others = new Mirror3D_4Layer[0];
    private ScaleGestureDetector detector;

    public Mirror3D_4Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, Mirror3D_4Layer first, Mirror3D_4Layer second, Mirror3D_4Layer third) {
        others = new Mirror3D_4Layer[]{first, second, third};
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setup there is no detector, so the base FrameLayout handles the touch.
        if (detector == null) {
            return super.onTouchEvent(event);
        }
        handleTouch(event, detector);
        for (Mirror3D_4Layer other : others) {
            other.follow(this);
        }
        return true;
    }
}
