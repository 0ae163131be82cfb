/*
 * Passes every touch to the touched pane together with the shared scale detector, then tells the
 * partner pane to follow that pane.
 */
package listeners;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.PeldaTro.village.ixvetec.mirror.Mirror3D_2Layer;

/** Pans and zooms a mirror pane and makes its partner pane follow. */
public final class MirrorTouchListener implements View.OnTouchListener {
    public final Mirror3D_2Layer layer;
    public final ScaleGestureDetector detector;
    public final Mirror3D_2Layer partner;

    public MirrorTouchListener(Mirror3D_2Layer layer, ScaleGestureDetector detector, Mirror3D_2Layer partner) {
        this.layer = layer;
        this.detector = detector;
        this.partner = partner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The pane updates first, so the partner follows the state after this event.
        layer.handleTouch(event, detector);
        partner.follow(layer);
        // Returning true claims the whole gesture for this view.
        return true;
    }
}
