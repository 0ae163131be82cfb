/*
 * Turns touches on a view into changes of its translation, scale and rotation. Each event is
 * copied and mapped into the parent's frame, then handled by action: the first finger sets the
 * drag anchor, a second records span and angle, and each move either drags by the offset since the
 * last move or, with two or more fingers, scales and rotates by the change since then.
 */
package listeners;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; two fingers scale it (0.3x to 5x) and, when
 * rotateEnabled, rotate it.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final Activity activity;
    public final boolean rotateEnabled;
    /**
     * lastX is NaN when no anchor is set, so the next move only records the point instead of
     * making the view jump.
     */
    public float lastX = Float.NaN, lastY, lastSpan, lastAngle;

    public ImageTouchListener(Activity activity, boolean rotateEnabled) {
        this.activity = activity;
        this.rotateEnabled = rotateEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent viewEvent) {
        // Measured in the parent's coordinates, which the view's own moves don't change.
        MotionEvent event = MotionEvent.obtain(viewEvent);
        event.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view takes over the drag at its next move.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event), angle = angle(event);
                    // lastSpan stays 0 until a second finger comes down, which keeps the division
                    // valid. Example: scale 1.2, span grows from 100 to 150, so 1.2 × 1.5 = 1.8,
                    // inside the 0.3 to 5 clamp.
                    if (lastSpan > 0) {
                        float scale = Math.max(0.3f, Math.min(5f, view.getScaleX() * span / lastSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (rotateEnabled) {
                        view.setRotation(view.getRotation() + angle - lastAngle);
                    }
                    lastSpan = span;
                    lastAngle = angle;
                } else if (Float.isNaN(lastX)) {
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        // The copy from obtain has to be recycled; the original event is left unchanged.
        event.recycle();
        // Returning true keeps the later events of the gesture coming here.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
