/*
 * Lets the user drag, pinch-scale and rotate the view it is attached to. onTouch passes each event
 * to a ScaleRotateDetector first and then handles one-finger dragging itself, skipping the drag
 * while the detector reports a gesture in progress. The inner TransformListener gets the
 * detector's callbacks: it records the start focus and finger vector, then moves the pivot and
 * applies translation, clamped uniform scale and wrapped rotation. Touch-down also turns off edit
 * mode on landframes.activeView and landframes.activeSticker.
 */
package com.PeldaTro.village.ixvetec;

import android.view.MotionEvent;
import android.view.View;

import app.edit.AngleVector;

public final class ViewTransformTouchListener implements View.OnTouchListener {
    public final ScaleRotateDetector gestureDetector;
    /**
     * The ID of the finger that drives dragging, or -1 when none is tracked. findPointerIndex(-1)
     * returns -1, so MOVE then does nothing.
     */
    public int activePointerId;
    public float lastX;
    public float lastY;


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.callOnClick();
        this.gestureDetector.onTouchEvent(view, motionEvent);

        int actionMasked = motionEvent.getAction();
        // getAction() & getActionMasked() equals the masked action, so the cases are MotionEvent
        // constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 6 POINTER_UP.
        switch (actionMasked & motionEvent.getActionMasked()) {
            case 0:
                if (landframes.activeView != null) {
                    landframes.activeView.setInEdit(false);
                }
                if (landframes.activeSticker != null) {
                    landframes.activeSticker.setInEdit(false);
                }
                System.out.println("touch value"+ motionEvent.getX());
                if (landframes.activeView != null) {
                    landframes.activeView.setInEdit(false);
                }
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                this.activePointerId = motionEvent.getPointerId(0);
                break;
            case 1:
                this.activePointerId = -1;
                break;
            case 2:
                int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);
                    // Event coordinates are local to the view, so once the view has moved under
                    // the finger, the local point comes back near lastX/lastY. The delta is
                    // therefore taken from the down point, which is never updated here.
                    if (!gestureDetector.inProgress) {
                        translateView(view, x - lastX, y - lastY);
                    }
                }
                break;
            case 3:
                this.activePointerId = -1;
                break;
            case 6:
                // 65280 is 0xFF00, the pointer-index bits of the action; shifting right by 8 gives
                // the index of the finger that lifted.
                pointerIndex = (actionMasked & 65280) >> 8;
                if (motionEvent.getPointerId(pointerIndex) == activePointerId) {
                    // When the tracked finger lifts, tracking passes to another pointer. If index
                    // 0 left, index 1 takes over; otherwise index 0 does.
                    int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    lastX = motionEvent.getX(newPointerIndex);
                    lastY = motionEvent.getY(newPointerIndex);
                    activePointerId = motionEvent.getPointerId(newPointerIndex);
                }
                break;
        }
        return true;
    }

    /**
     * mapVectors applies the view's scale and rotation but not its translation, turning a local
     * delta into a parent-space offset. At scale 2, a local (10, 0) moves the view by (20, 0).
     */
    public static void translateView(View view, float dx, float dy) {
        float[] offsets = new float[]{dx, dy};
        view.getMatrix().mapVectors(offsets);
        view.setTranslationX(view.getTranslationX() + offsets[0]);
        view.setTranslationY(view.getTranslationY() + offsets[1]);
    }

    public ViewTransformTouchListener() {
        this.activePointerId = -1;
        this.gestureDetector = new ScaleRotateDetector(new ViewTransformTouchListener.TransformListener());
    }

    public final class TransformListener extends ScaleRotateDetector.ScaleRotateListener {
        public float focusX;
        public float focusY;
        public final AngleVector lastVector = new AngleVector();


        @Override
        public void onScaleBegin(ScaleRotateDetector detector) {
            this.focusX = detector.focusX;
            this.focusY = detector.focusY;
            lastVector.set(detector.vector);
        }


        @Override
        public void onScale(View view, ScaleRotateDetector detector) {
            ViewTransformTouchListener.this.getClass();
            float scaleFactor = detector.getScaleFactor();
            AngleVector angleVector = detector.vector;
            float rotation = AngleVector.angleBetween(this.lastVector, angleVector);
            float focusDeltaX = detector.focusX - this.focusX;
            float focusDeltaY = detector.focusY - this.focusY;

            // Changing only the pivot would shift the drawn view. Mapping the local origin before
            // and after the change and subtracting the difference from the translation keeps the
            // view in place.
            if (view.getPivotX() != focusX || view.getPivotY() != focusY) {
                float[] point1 = {0, 0};
                view.getMatrix().mapPoints(point1);
                view.setPivotX(focusX);
                view.setPivotY(focusY);
                float[] point2 = {0, 0};
                view.getMatrix().mapPoints(point2);
                float deltaX = point2[0] - point1[0];
                float deltaY = point2[1] - point1[1];
                view.setTranslationX(view.getTranslationX() - deltaX);
                view.setTranslationY(view.getTranslationY() - deltaY);
            }

            translateView(view, focusDeltaX, focusDeltaY);
            // Both axes follow the horizontal scale so the view scales uniformly
            float newScaleX = view.getScaleX() * scaleFactor;
            float newScaleY = view.getScaleX() * scaleFactor;
            float maxScale = 5f;
            float minScale = 0.3f;
            // For example, 4.5 times a factor of 1.2 gives 5.4, which is clamped to 5; a result of
            // 0.25 becomes 0.3.
            newScaleX = Math.max(minScale, Math.min(maxScale, newScaleX));
            newScaleY = Math.max(minScale, Math.min(maxScale, newScaleY));
            view.setScaleX(newScaleX);
            view.setScaleY(newScaleY);

            float newRotation = view.getRotation() + rotation;
            // Wraps into [-180, 180]: 170 plus 20 gives 190, which is stored as -170.
            if (newRotation > 180f) {
                newRotation -= 360f;
            } else if (newRotation < -180f) {
                newRotation += 360f;
            }
            view.setRotation(newRotation);
        }
    }
}
