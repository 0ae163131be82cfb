/*
 * Moves, scales and rotates a view on the landView screen from touch input, and every event
 * reaches a ScaleRotateDetector before the one-finger drag code sees it. Touching down returns the
 * shared landView panels to photo mode: both sticker kinds leave edit mode, the photo opacity
 * panel is shown, and the lock icon follows SharedGalleryState.photoLock. Drag state is pointerId
 * with lastX and lastY, and the inner listener keeps the focus and angle that two-finger steps are
 * measured from.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import app.edit.AngleVector;
import app.edit.SharedGalleryState;

public final class TransformTouchListener3 implements View.OnTouchListener {
    public final ScaleRotateDetector gestureDetector;

    /**
     * The finger whose movement drags the view, -1 when no gesture is active; lastX and lastY are
     * where it grabbed the view, in the view's local coordinates.
     */
    public int pointerId = -1;
    public float lastX, lastY;


    public TransformTouchListener3() {
        this.gestureDetector = new ScaleRotateDetector(new TransformTouchListener3.TransformScaleRotateListener());
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        final ScaleRotateDetector gestureDetector = this.gestureDetector;
        // The detector sees each event first, so inProgress is current when ACTION_MOVE reads it.
        gestureDetector.onTouchEvent(v, ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {


                // Either sticker may be null here, so both are checked before they leave edit
                // mode.
                if(landView.currentSticker != null)
                {
                    landView.currentSticker.setInEdit(false);
                }
                if(landView.currentTextSticker != null)
                {
                    landView.currentTextSticker.setInEdit(false);
                }

                landView.stickerOpacityScroll.setVisibility(View.GONE);
                landView.photoOpacityScroll.setVisibility(View.VISIBLE);
                landView.blurScroll.setVisibility(View.GONE);
                landView.opacityName.setText("Foto Opacity");
                landView.lockName.setText("Photo");

                if(SharedGalleryState.photoLock != 1)
                {
                    landView.lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                }
                else
                {
                    landView.lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                }


                System.out.println("touch value"+ev.getX());

                // The grab point stays fixed during moves: events arrive in the moving view's
                // local coordinates, so after each translation the finger sits near this point
                // again and x - lastX is the remaining offset.
                lastX = ev.getX();
                lastY = ev.getY();
                pointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                // A pointerId of -1, or a finger missing from this event, gives index -1, and the
                // move is skipped.
                final int pointerIndex = ev.findPointerIndex(pointerId);
                if (pointerIndex != -1) {
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);

                    // Only move if the gesture detector isn't processing a scale/rotate gesture.
                    if (!gestureDetector.inProgress) {
                        final float dx = x - lastX;
                        final float dy = y - lastY;
                        translateView(v, dx, dy);
                    }
                }
                break;
            }


            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pointerId = -1;
                break;

            // If the lifted finger was the one dragging, the drag switches to index 1 when index 0
            // lifted and to index 0 otherwise. lastX and lastY take that finger's position so the
            // view does not jump.
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == this.pointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                    this.pointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }

        // Every event is reported as handled, so this listener keeps getting the moves and ups
        // that follow a down.
        return true;
    }
    /**
     * focusX, focusY and lastVector are the focus and angle that saveFocus stored; transformView
     * measures each step against them.
     */
    public final class TransformScaleRotateListener extends ScaleRotateDetector.ScaleRotateListener {
        public final AngleVector lastVector;
        public float focusX;
        public float focusY;

        public TransformScaleRotateListener() {
            this.lastVector = new AngleVector();
        }

        @Override
        public final void transformView(View v, ScaleRotateDetector detector) {

            final float scale = detector.getScaleFactor();
            final AngleVector vector = detector.vector;
            final float deltaAngle = AngleVector.angleBetween(lastVector, vector);

            final float focusX = detector.focusX;
            final float focusY = detector.focusY;
            // The focus shift since the last saveFocus; the fields start at 0 before it runs.
            final float deltaX = focusX - this.focusX;
            final float deltaY = focusY - this.focusY;

            if (v.getPivotX() != this.focusX || v.getPivotY() != this.focusY) {
                // Shift pivot point to focus point without changing visual position
                final float tmp[] = new float[] {0f, 0f};
                // The local origin is mapped before and after the pivot moves to the saved focus;
                // taking that shift off the translation keeps the view on screen where it was.
                Matrix m = v.getMatrix();
                m.mapPoints(tmp);
                v.setPivotX(this.focusX);
                v.setPivotY(this.focusY);

                final float after[] = new float[] {0f, 0f};
                v.getMatrix().mapPoints(after);
                float translateX = after[0] - tmp[0];
                float translateY = after[1] - tmp[1];
                v.setTranslationX(v.getTranslationX() - translateX);
                v.setTranslationY(v.getTranslationY() - translateY);
            }

            translateView(v, deltaX, deltaY);

            // Both axes get the same scale, clamped to 0.3 to 4.0: a scale of 0.5 times a factor
            // of 0.4 gives 0.2, which is raised to 0.3.
            float newScaleX = v.getScaleX() * scale;
            newScaleX = Math.max(0.3f, Math.min(4.0f, newScaleX));
            v.setScaleX(newScaleX);
            v.setScaleY(newScaleX);

            // Folds rotation back into -180 to 180 degrees: -170 plus a delta of -30 gives -200,
            // which becomes 160.
            float rotation = v.getRotation() + deltaAngle;
            if (rotation > 180.0f) { rotation -= 360.0f; }
            else if (rotation < -180.0f) { rotation += 360.0f; }
            v.setRotation(rotation);
        }

        @Override
        public final void saveFocus(ScaleRotateDetector detector) {
            this.focusX = detector.focusX;
            this.focusY = detector.focusY;
            lastVector.set(detector.vector);
        }
    }

    /**
     * mapVectors uses the matrix's scale and rotation and ignores translation, turning a local
     * delta into a parent offset: with the view rotated 90 degrees, a dx of 10 moves it along y.
     */
    public static void translateView(View v, float dx, float dy) {
        // React to move gesture. Account for scale and rotation
        final float[] delta = { dx, dy };
        v.getMatrix().mapVectors(delta);
        v.setTranslationX(v.getTranslationX() + delta[0]);
        v.setTranslationY(v.getTranslationY() + delta[1]);
    }
}
