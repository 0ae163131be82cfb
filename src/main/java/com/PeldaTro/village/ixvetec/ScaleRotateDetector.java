package com.PeldaTro.village.ixvetec;

import android.view.MotionEvent;
import android.view.View;

import app.edit.AngleVector;

/**
 * Two-finger gesture detector of the transform touch listeners. Coordinates are those of the
 * touched view, which the listeners move, turn and scale along, so the fingers come back to where
 * they began in the view's own coordinates once the view has followed them: each step compares
 * with the start of the gesture. getScaleFactor() is the finger span over the span at the start,
 * vector the span between the first two fingers and focusX/focusY the point between them.
 */
public final class ScaleRotateDetector {

    /**
     * Callbacks; the listeners each override one begin and one step method, under their own names.
     */
    public abstract static class ScaleRotateListener {
        public void saveFocus(ScaleRotateDetector detector) { }
        public void onBegin(ScaleRotateDetector detector) { }
        public void onScaleBegin(ScaleRotateDetector detector) { }
        public void transformView(View view, ScaleRotateDetector detector) { }
        public void onTransform(View view, ScaleRotateDetector detector) { }
        public void onScale(View view, ScaleRotateDetector detector) { }
    }

    public final ScaleRotateListener listener;
    public boolean inProgress;
    public float focusX, focusY;
    public final AngleVector vector = new AngleVector();
    public float startSpan, currentSpan;

    public ScaleRotateDetector(ScaleRotateListener listener) {
        this.listener = listener;
    }

    public float getScaleFactor() {
        return startSpan > 0 ? currentSpan / startSpan : 1;
    }

    /** Reads the first two fingers of the event into focus, vector and currentSpan. */
    public void measure(MotionEvent event) {
        float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        vector.set(x1 - x0, y1 - y0);
        currentSpan = (float) Math.hypot(x1 - x0, y1 - y0);
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    measure(event);
                    startSpan = currentSpan;
                    inProgress = true;
                    listener.saveFocus(this);
                    listener.onBegin(this);
                    listener.onScaleBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    measure(event);
                    listener.transformView(view, this);
                    listener.onTransform(view, this);
                    listener.onScale(view, this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    inProgress = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
            default:
                break;
        }
        return true;
    }
}
