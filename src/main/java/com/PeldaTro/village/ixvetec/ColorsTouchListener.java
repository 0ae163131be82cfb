/*
 * Drags a view with one finger and scales and rotates it with two, passing every event to a
 * ScaleRotateDetector before its own drag logic runs. A touch down also sets the panels held in
 * static ColorsView fields to photo mode and takes the sticker and overlay out of edit mode.
 * pointerId, lastX and lastY hold the drag state, the inner listener holds the focus and angle
 * that each scale and rotate step is measured from, and translateView serves both paths.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import app.edit.AngleVector;
import app.edit.SharedGalleryState;

/**
 * This touch listener implements both dragging and resizingView
 */
public final class ColorsTouchListener implements View.OnTouchListener {
    public final ScaleRotateDetector gestureDetector;

    /**
     * Id of the finger that drives dragging, or -1 between gestures; lastX and lastY are that
     * finger's grab point in the view's own coordinates.
     */
    public int pointerId = -1;
    public float lastX, lastY;


    public ColorsTouchListener() {
        this.gestureDetector = new ScaleRotateDetector(new ColorsScaleRotateListener());
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        final ScaleRotateDetector gestureDetector = this.gestureDetector;
        // The detector sees each event first, so inProgress is already current for ACTION_MOVE.
        gestureDetector.onTouchEvent(v, ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                if(ColorsView.selectedStickerView != null)
                {
                    ColorsView.selectedStickerView.setInEdit(false);
                }
                if(ColorsView.selectedOverlay != null)
                {
                    ColorsView.selectedOverlay.setInEdit(false);
                }

                // The lock icon follows offset, the photo lock; only a value of 1 shows it closed.
                ColorsView.lockNameText.setText("Photo Lock");
                if(SharedGalleryState.offset != 1)
                {
                    ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                }
                else
                {
                    ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                }

                ColorsView.opacityNameText.setText("Foto Opacity");
                ColorsView.photoOpacityPanel.setVisibility(View.VISIBLE);
                ColorsView.stickerOpacityPanel.setVisibility(View.GONE);
                ColorsView.blurPanel.setVisibility(View.GONE);

                System.out.println("touch value"+ev.getX());

                // The grab point is not updated on moves because touch coordinates are local to
                // the moving view: once the view shifts under the finger, the finger sits near
                // this point again, so x - lastX is the distance still to move.
                lastX = ev.getX();
                lastY = ev.getY();
                pointerId = ev.getPointerId(0);

                if(ColorsView.selectedStickerView != null)
                {
                    ColorsView.selectedStickerView.setInEdit(false);
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {

                // findPointerIndex gives -1 when the tracked finger is not in this event, for
                // example after ACTION_UP set pointerId to -1, and the move is then ignored.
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

            // When the driving finger lifts, dragging passes to another finger: index 0 hands over
            // to index 1, any other index to index 0. Resetting lastX and lastY to that finger's
            // position stops the view from jumping on the next move.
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

        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        return true;
    }
    /**
     * Gets scale and rotate steps from the detector; focusX, focusY and lastVector are the
     * reference each step is measured from, and saveFocus sets them.
     */
    public final class ColorsScaleRotateListener extends ScaleRotateDetector.ScaleRotateListener {
        public final AngleVector lastVector;
        public float focusX;
        public float focusY;

        public ColorsScaleRotateListener() {
            this.lastVector = new AngleVector();
        }

        @Override
        public final void transformView(View v, ScaleRotateDetector detector) {

            final float scale = detector.getScaleFactor();
            final AngleVector vector = detector.vector;
            final float deltaAngle = AngleVector.angleBetween(lastVector, vector);

            final float focusX = detector.focusX;
            final float focusY = detector.focusY;
            // How far the two-finger focus has moved since saveFocus; both fields are 0 until it
            // first runs.
            final float deltaX = focusX - this.focusX;
            final float deltaY = focusY - this.focusY;

            if (v.getPivotX() != this.focusX || v.getPivotY() != this.focusY) {
                // Shift pivot point to focus point without changing visual position
                final float tmp[] = new float[] {0f, 0f};
                // Maps the local origin through the current matrix, moves the pivot, and maps the
                // origin again; subtracting the difference from the translation puts the origin
                // back where it was on screen.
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

            // One factor sets both axes, so the aspect ratio holds, and it is clamped to 0.1 to
            // 4.0: a scale of 3.5 times a factor of 1.5 gives 5.25, which is stored as 4.0.
            float newScaleX = v.getScaleX() * scale;
            newScaleX = Math.max(0.1f, Math.min(4.0f, newScaleX));
            v.setScaleX(newScaleX);
            v.setScaleY(newScaleX);

            // Keeps rotation within -180 to 180 degrees: 170 plus a delta of 20 gives 190, which
            // is stored as -170.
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
     * mapVectors applies the view's scale and rotation but not its translation, so a local delta
     * becomes an offset in the parent: at scale 2, a dx of 10 moves the view by 20.
     */
    public static void translateView(View v, float dx, float dy) {
        // React to move gesture. Account for scale and rotation
        final float[] delta = { dx, dy };
        v.getMatrix().mapVectors(delta);
        v.setTranslationX(v.getTranslationX() + delta[0]);
        v.setTranslationY(v.getTranslationY() + delta[1]);
    }
}
