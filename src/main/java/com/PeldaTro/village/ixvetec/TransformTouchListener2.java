/*
 * Lets the user drag and pinch-zoom a view by touch. Each event goes first to ScaleRotateDetector,
 * whose TransformGestureListener scales the view about the gesture focus. The switch then tracks
 * one pointer and drags the view by that finger's movement while no scale gesture is in progress.
 * All movement is made through the view's translation, pivot and scale properties, not its layout.
 */
package com.PeldaTro.village.ixvetec;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.edit.AngleVector;

public final class TransformTouchListener2 implements View.OnTouchListener {

    public final float maxScale;
    public final float minScale;
    /**
     * Id of the finger that drives dragging; -1 means no finger is tracked.
     */
    public int pointerId = -1;
    public float lastX;
    public float lastY;
    public final ScaleRotateDetector detector;

    public TransformTouchListener2() {
        maxScale = 8.0F;
        minScale = 0.5F;
        detector = new ScaleRotateDetector(new TransformGestureListener());
    }

    /**
     * Turns a delta in the view's own coordinates into one in its parent's by mapping it through
     * the view matrix as a vector, so a drag follows the finger even when the view is scaled. At
     * scale 2, a local delta of (5, 0) becomes a translation of (10, 0).
     */
    public static void translateView(View view, float dx, float dy) {
        float[] vec = new float[]{dx, dy};
        view.getMatrix().mapVectors(vec);
        view.setTranslationX(view.getTranslationX() + vec[0]);
        view.setTranslationY(view.getTranslationY() + vec[1]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event first, so inProgress is current when the move case checks
        // it.
        detector.onTouchEvent(view, event);

        int action = event.getAction();
        // ANDing with the masked action strips the pointer index bits, so POINTER_UP matches
        // whichever finger lifts.
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touch positions are in view coordinates, which move along with the view, so
                // lastX and lastY are kept from the down event and not updated on each move.
                lastX = event.getX();
                lastY = event.getY();
                pointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
                pointerId = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndexMove = event.findPointerIndex(pointerId);
                if (pointerIndexMove != -1) {
                    float currX = event.getX(pointerIndexMove);
                    float currY = event.getY(pointerIndexMove);

                    // Single-finger drag only while no scale gesture is running
                    if (!detector.inProgress) {
                        translateView(view, currX - lastX, currY - lastY);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndexPointerUp = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId1 = event.getPointerId(pointerIndexPointerUp);
                if (pointerId1 == pointerId) {
                    int newPointerIndex;
                    // If the dragging finger lifts, dragging passes to another finger: index 1
                    // when index 0 lifted, otherwise index 0.
                    if (pointerIndexPointerUp == 0) {
                        newPointerIndex = 1;
                    } else {
                        newPointerIndex = 0;
                    }

                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    pointerId = event.getPointerId(newPointerIndex);
                }
                break;
        }
        return true;
    }

    public final class TransformGestureListener extends ScaleRotateDetector.ScaleRotateListener {

        public final AngleVector matrix;
        public float focusX;
        public float focusY;

        TransformGestureListener() {
            matrix = new AngleVector();
        }

        @Override
        public final void onScale(View view, ScaleRotateDetector detector) {
            float scale = detector.getScaleFactor();
            AngleVector newMatrix = detector.vector;
            float degrees = AngleVector.angleBetween(matrix, newMatrix);
            float dx = detector.focusX - focusX;
            float dy = detector.focusY - focusY;
            // For example, if moving the pivot shifts the mapped origin by (12, -4), translation
            // is reduced by (12, -4) and the view stays where it was.
            if (view.getPivotX() != focusX || view.getPivotY() != focusY) {
                // Move the pivot without letting the view jump on screen
                float[] prev = {0f, 0f};
                view.getMatrix().mapPoints(prev);
                view.setPivotX(focusX);
                view.setPivotY(focusY);
                float[] now = {0f, 0f};
                view.getMatrix().mapPoints(now);
                float xc = (now[0] - prev[0]);
                float yc = (now[1] - prev[1]);
                view.setTranslationX(view.getTranslationX() - xc);
                view.setTranslationY(view.getTranslationY() - yc);
            }
            translateView(view, dx, dy);
            // X scale is clamped to the range 0.5 to 8 and copied to Y, which keeps the aspect
            // ratio. At 7 with a factor of 1.5, the result of 10.5 is clamped to 8.
            float newScaleX = view.getScaleX() * scale;
            newScaleX = Math.min(maxScale, newScaleX);
            newScaleX = Math.max(minScale, newScaleX);
            view.setScaleX(newScaleX);
            view.setScaleY(newScaleX);
        }

        @Override
        public final void onScaleBegin(ScaleRotateDetector detector) {
            // Stores the focus and vector at gesture start; onScale measures focus movement
            // against these values.
            focusX = detector.focusX;
            focusY = detector.focusY;
            matrix.set(detector.vector);
        }
    }
}
