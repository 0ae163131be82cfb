/*
 * Drag handler for an ImageView's picture that works through TransformableView's displayMatrix.
 * The constructor registers it as the host's touch listener. Moves translate the picture by the
 * change since the last event, and release posts an EaseOutMotionRunnable with the offset from
 * getCorrectionRect and the current time.
 */
package com.PeldaTro.village.ixvetec.views;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ixvetec.render.EaseOutMotionRunnable;
import app.ixvetec.render.TransformableView;

/**
 * Lets the picture of the motion preview be dragged; on release it eases back into the view.
 */
public final class MotionView extends TransformableView implements View.OnTouchListener {
    public float lastX;
    public float lastY;

    public MotionView(ImageView hostView) {
        super(hostView);
        hostView.setOnTouchListener(this);
    }

    /**
     * Fits the host's picture inside it, centred.
     */
    public void fit() {
        Drawable drawable = hostView.getDrawable();
        // Needs a drawable and a laid-out width; otherwise the matrix is left unchanged.
        if (drawable != null && hostView.getWidth() > 0) {
            displayMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, hostView.getWidth(), hostView.getHeight()), Matrix.ScaleToFit.CENTER);
            hostView.setImageMatrix(displayMatrix);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                translateBy(event.getX() - lastX, event.getY() - lastY);
                break;
            case MotionEvent.ACTION_UP:
                RectF correction = getCorrectionRect(displayMatrix);
                hostView.post(new EaseOutMotionRunnable(this, System.currentTimeMillis(), correction.left, correction.top));
                break;
            default:
                break;
        }
        // Updated on every event, including down, so the first move measures from the touch-down
        // point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
