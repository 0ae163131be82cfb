/*
 * Makes the Adjust screen's GL surface view fully transparent while a finger is down and opaque
 * again when it lifts. A down event is consumed so the following events keep arriving; the up
 * event is not.
 */
package app.edit;

import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.village.ixvetec.Adjust;

public final class AdjustTouchListener implements View.OnTouchListener
{
    public final Adjust adjust;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        int i = Adjust.selectedIndex;
        Adjust adjust = this.adjust;
        adjust.getClass();
        int action = motionEvent.getAction();
        boolean consumed = true;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, such as a move, changes
        // nothing and returns true.
        if (action != 0)
        {
            if (action == 1)
            {
                adjust.glImageView.getGLSurfaceView().setAlpha(1.0f);
                consumed = false;
            }
        }
        else {
            adjust.glImageView.getGLSurfaceView().setAlpha(0.0f);
        }
        return consumed;
    }

    public AdjustTouchListener(Adjust adjust)
    {
        this.adjust = adjust;
    }
}
