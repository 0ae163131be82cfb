/*
 * Lets a view be dragged with one finger and scaled and rotated through ScaleRotateDetector. Every
 * event goes to the detector first, and its TransformListener sets pivot, translation, scale and
 * rotation. onTouch itself drags the view only while the detector's inProgress flag is false. The
 * tracked pointer id and the grab point carry over between events, and the id is reset on
 * ACTION_UP or ACTION_CANCEL.
 */
package com.PeldaTro.village.ixvetec;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.edit.AngleVector;

/**
 * This Touch Listener moves the view with one finger and lets the detector scale and rotate it.
 */
public final class TransformTouchListener implements View.OnTouchListener {
    public final ScaleRotateDetector mDetector;
    /**
     * -1 means no finger is tracked, so ACTION_MOVE finds no pointer and does nothing.
     */
    public int mActivePointerId = -1;
    /**
     * The grab point, in the view's own coordinates.
     */
    public float mPrevX;
    public float mPrevY;

    public TransformTouchListener() {
        mDetector = new ScaleRotateDetector(new TransformListener());
    }

    public final class TransformListener extends ScaleRotateDetector.ScaleRotateListener {

        /**
         * The detector vector captured in onBegin; onTransform measures angles from it.
         */
        public final AngleVector rotation = new AngleVector();

        /**
         * The focus point at the start of the gesture, used as the pivot.
         */
        public float mPivotX, mPivotY;

        @Override public final void onTransform(View v, ScaleRotateDetector detector) {
            final float scale = detector.getScaleFactor();
            final float angle = AngleVector.angleBetween(this.rotation, detector.vector);


                float deltaX = detector.focusX - mPivotX;
                float deltaY = detector.focusY - mPivotY;
                Log.d("info.deltaX: " + deltaX, "info.deltaY: " + deltaY);

                // Scale and rotation act around the pivot, so moving the pivot would make the view
                // jump. Mapping the origin through the matrix before and after the move, then
                // subtracting the difference from the translation, keeps it in place.
                if (v.getPivotX() != mPivotX || v.getPivotY() != mPivotY) {
                    final float[] location = new float[] {0, 0};
                    v.getMatrix().mapPoints(location);

                    v.setPivotX(mPivotX);
                    v.setPivotY(mPivotY);

                    final float[] location2 = new float[] {0, 0};
                    v.getMatrix().mapPoints(location2);

                    // keep the view in place after the pivot moved
                    v.setTranslationX(v.getTranslationX() - (location2[0] - location[0]));
                    v.setTranslationY(v.getTranslationY() - (location2[1] - location[1]));
                }

                // Moves the view by how far the focus has drifted from the starting pivot.
                translateView(v, deltaX, deltaY);
                // Example: scaleX 3.5 times factor 1.5 gives 5.25, clamped to 4.0; 0.8 times 0.5
                // gives 0.4, raised to 0.5.
                float scaleFactor = Math.max(0.5f, Math.min(v.getScaleX() * scale, 4.0f));
                v.setScaleX(scaleFactor);
                v.setScaleY(scaleFactor);

                float newRotation = v.getRotation() + angle;
                // Rotation is in degrees and kept within -180 to 180: 170 plus 30 gives 200,
                // stored as -160.
                if (newRotation > 180) {
                    newRotation -= 360;
                } else if (newRotation < -180) {
                    newRotation += 360;
                }
                v.setRotation(newRotation);



        }

        @Override public final void onBegin(ScaleRotateDetector detector) {
                mPivotX = detector.focusX;
                mPivotY = detector.focusY;
            Log.d("info.mPivotY: " + mPivotX, "info.mPivotY: " + mPivotY);

            this.rotation.set(detector.vector);
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // The detector receives every event first; its inProgress flag then decides below whether
        // a one-finger drag applies.
        this.mDetector.onTouchEvent(v, event);

        final int action = event.getAction();


            // ANDing the raw action with its masked form leaves just the masked action: a second
            // finger lifting at index 1 gives 0x0106, which becomes ACTION_POINTER_UP.
            switch (action & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPrevX = event.getX();
                    mPrevY = event.getY();
                    // Lets a click listener on the view run on touch-down.
                    v.performClick();
                    // The first finger down becomes the drag pointer.
                    mActivePointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    final int pointerIndex = event.findPointerIndex(mActivePointerId);
                // -1 when the tracked finger has lifted or no finger is tracked.
                if (pointerIndex == -1) {
                    break;
                }
                    final float currX = event.getX(pointerIndex);
                final float currY = event.getY(pointerIndex);
                    Log.d("currY: " + currY,"currX: " + currX);
                Log.d("mPrevX: " + mPrevX, "mPrevY: " + mPrevY);
                // mPrevX is not updated because touch coordinates are in the view's own frame,
                // which moves with the view, so the grab point from ACTION_DOWN stays the
                // reference.
                if (!mDetector.inProgress) {
                    translateView(v, currX - mPrevX, currY - mPrevY);
                    }
                break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Index of the lifting finger, taken from the action bits: 0x0106 masked with
                    // 0xff00 and shifted right by 8 gives 1.
                    final int pointerIndexPointerUp =
                            (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent
                                    .ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId1 = event.getPointerId(pointerIndexPointerUp);
                if (pointerId1 != mActivePointerId) {
                    break;
                    }

                // When index 0 lifts, index 1 takes over; any other lift hands over to index 0.
                final int newPointerIndex = pointerIndexPointerUp == 0 ? 1 : 0;
                    // Resetting the grab point to the new finger stops the view from jumping on
                    // the next move.
                    mPrevX = event.getX(newPointerIndex);
                mPrevY = event.getY(newPointerIndex);

                    mActivePointerId = event.getPointerId(newPointerIndex);
                break;

                case MotionEvent.ACTION_UP:
                    mActivePointerId = -1;
                break;

                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = -1;
                break;
            }

        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * The view will be moved according to the matrix of the view.
     *
     * @param view view to move
     * @param x distance along the X axis.
     * @param y distance along the Y axis
     */
    public static void translateView(final View view, final float x, final float y) {
        // mapVectors applies the view's scale and rotation but not its translation, turning a
        // local delta into a parent delta: with scale 2 and no rotation, (10, 0) becomes (20, 0).
        final float[] deltaVector = new float[] {x, y};
        Log.d("deltaVectorX: " + deltaVector[1], "deltaVector1: " + deltaVector[0]);
        view.getMatrix().mapVectors(deltaVector);
        Log.d( "translaXX:: " + view.getTranslationX(), "deltaVector:: " + deltaVector[0]);
        Log.d("total translaXX:: " + (view.getTranslationX() + deltaVector[0]), "total translaXX:: " + (view.getTranslationX() + deltaVector[0]));
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);
        Log.d( "translaXX:: " + view.getTranslationX(), "translaYY:: " + view.getTranslationY());
        Log.d( "translatotalXX:: " + view.getTranslationX() + deltaVector[0], "translatoatalYY:: " + view.getTranslationY() + deltaVector[1]);
    }
}
