/*
 * Image layer that keeps one Matrix, displayMatrix, and shows the bitmap through it.
 * resetImageBitmap loads a bitmap and fit sets the matrix to a centred fit. When the view has no
 * size yet, fitPending defers that fit to onSizeChanged. In IMAGE mode, touch events go to a scale
 * detector that zooms about the pinch focus, and single-finger moves translate the matrix by the
 * change since lastX/lastY. Each such touch then pushes the matrix with setImageMatrix, and any
 * other mode hands events to the base ImageView.
 */
package com.PeldaTro.village.ixvetec.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * WhitenEditorActivity's image layer: shows its bitmap fitted through the image matrix; in IMAGE
 * mode its touch events pan and pinch-zoom that matrix (in DRAW mode the screen paints itself).
 */
public class ImgViewTouchAndDraw extends AppCompatImageView {
    public enum DrawMode { IMAGE, DRAW }

    /**
     * Starts as DRAW, so touches leave the matrix alone until setDrawMode(IMAGE) is called.
     */
    public DrawMode drawMode = DrawMode.DRAW;
    public final Matrix displayMatrix = new Matrix();
    /**
     * Set when a fit was asked for but could not run for lack of size or drawable; onSizeChanged
     * retries it.
     */
    public boolean fitPending = false;
    public float lastX, lastY;
    public final ScaleGestureDetector scaleDetector;

    public ImgViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The matrix is not pushed here; onTouchEvent calls setImageMatrix after the
                // detector returns.
                displayMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setDrawMode(DrawMode mode) {
        drawMode = mode;
    }

    /** Shows the bitmap fitted and centred, dropping any zoom. */
    public void resetImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
        fitPending = true;
        fit();
    }

    public void fit() {
        if (getWidth() == 0 || getHeight() == 0 || getDrawable() == null) {
            return;
        }
        int w = getDrawable().getIntrinsicWidth(), h = getDrawable().getIntrinsicHeight();
        // Example: a 1000x500 image in a 500x500 view gives min(0.5, 1.0) = 0.5, so it is drawn
        // 500x250 and then shifted down by (500 - 250) / 2 = 125.
        float scale = Math.min((float) getWidth() / w, (float) getHeight() / h);
        displayMatrix.setScale(scale, scale);
        displayMatrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        setImageMatrix(displayMatrix);
        fitPending = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fitPending) {
            fit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawMode != DrawMode.IMAGE) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Only single-pointer moves pan, so during a pinch the detector alone changes the matrix.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            displayMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
        }
        // When pointer 0 lifts, the remaining finger is index 1 in this event, so its position
        // becomes the reference and the next move does not jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        setImageMatrix(displayMatrix);
        return true;
    }
}
