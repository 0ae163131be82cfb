/*
 * Colour-splash canvas holding two bitmaps: resultBitmap, shown through viewMatrix and edited in
 * place via resultCanvas, and displayBitmap, which feeds brushPaint as a BitmapShader. reset must
 * run first, since onTouchEvent returns false while resultBitmap is null. In paint mode each touch
 * point is mapped into image space, the path grows with quadratic segments, and the result is
 * rebuilt from strokeBase plus the whole path on every event. Finished paths are appended to
 * SplashActivity.strokes.
 */
package com.PeldaTro.village.ixvetec.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.PeldaTro.village.ixvetec.activities.SplashActivity;

/**
 * The colour-splash canvas: shows resultBitmap (the grey photo at first); in mode 0 a finger
 * paints displayBitmap (colour, grey or tinted) into it, in mode 1 it pans and pinch-zooms.
 */
public class SplashView extends AppCompatImageView {
    public Bitmap displayBitmap;
    public Bitmap resultBitmap;
    public int mode = 0;
    /** Brush diameter in screen pixels at zoom 1. */
    public float brushSize = 40;
    /**
     * Zoom relative to the fitted size; the pinch handler keeps it within 1 to 6.
     */
    public float zoomScale = 1;
    public int opacity = 240;
    public final Matrix viewMatrix = new Matrix();
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path strokePath = new Path();
    public Canvas resultCanvas;
    /** The result as it was when the current stroke began (the stroke is redrawn over it). */
    public Bitmap strokeBase;
    public float lastX, lastY;
    public final ScaleGestureDetector scaleDetector;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The wanted zoom is clamped to 1..6 and divided by the current zoom to get the
                // step applied; e.g. zoomScale 5 and a gesture factor 1.5 give min(6, 7.5) = 6, a
                // step of 1.2, and zoomScale becomes 6.
                float factor = Math.max(1f, Math.min(6f, zoomScale * detector.getScaleFactor())) / zoomScale;
                zoomScale *= factor;
                viewMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                commit();
                return true;
            }
        });
    }

    /** Starts over: the result is a copy of SplashActivity.filteredBitmap, the brush paints the source. */
    public void reset() {
        // Painting goes onto this copy, so the filtered bitmap stays untouched and calling reset
        // again discards all painting.
        resultBitmap = SplashActivity.filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        displayBitmap = SplashActivity.sourceBitmap;
        setImageBitmap(resultBitmap);
        // refresh must follow the assignment of displayBitmap, since it builds the shader from it.
        refresh();
        fit();
        commit();
        updateBrush();
    }

    /** Takes a new displayBitmap into the brush. */
    public void refresh() {
        // Shader and path are both in image coordinates on resultCanvas, so each painted pixel
        // takes the colour of the same pixel of displayBitmap.
        brushPaint.setShader(new BitmapShader(displayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    /** Where the image lies on the view. */
    public RectF getViewport() {
        RectF rect = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        viewMatrix.mapRect(rect);
        return rect;
    }

    /** View pixels per image pixel at zoom 1. */
    public float fitScale() {
        if (resultBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1;
        }
        return Math.min((float) getWidth() / resultBitmap.getWidth(), (float) getHeight() / resultBitmap.getHeight());
    }

    public void updateBrush() {
        // The path lives in bitmap pixels, so the width is divided by the fit scale; brushSize 40
        // with fitScale 0.5 gives an 80-pixel stroke in the bitmap.
        brushPaint.setStrokeWidth(brushSize / fitScale());
        brushPaint.setAlpha(Math.min(255, opacity));
    }

    /** Centres the image at zoomScale times its fitted size. */
    public void fit() {
        if (resultBitmap == null) {
            return;
        }
        float scale = fitScale() * zoomScale;
        viewMatrix.setScale(scale, scale);
        viewMatrix.postTranslate((getWidth() - resultBitmap.getWidth() * scale) / 2, (getHeight() - resultBitmap.getHeight() * scale) / 2);
    }

    /** Shows the image through viewMatrix. */
    public void commit() {
        setImageMatrix(viewMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both the fit and the brush width depend on the view size, so both are recomputed on
        // every resize, which also drops any pan.
        fit();
        commit();
        updateBrush();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null) {
            return false;
        }
        if (mode == 1) {
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                viewMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                commit();
            }
            // Uses index 1 when pointer 0 lifts so the remaining finger becomes the reference.
            int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(index);
            lastY = event.getY(index);
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        // Touch positions are view pixels; the inverse of viewMatrix maps them onto bitmap pixels.
        viewMatrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot of the result before this stroke, so every event can redraw the whole
                // growing path once instead of stacking translucent segments.
                strokeBase = resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
                strokePath.reset();
                strokePath.moveTo(point[0], point[1]);
                strokePath.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint to the new point is the
                // end, smoothing the line through the touch samples.
                strokePath.quadTo(lastX, lastY, (point[0] + lastX) / 2, (point[1] + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                strokePath.lineTo(point[0], point[1]);
                break;
            // Other actions, such as a second finger going down, leave the stroke and lastX/lastY
            // as they are.
            default:
                return true;
        }
        // strokeBase is null when no ACTION_DOWN began a stroke, so stray moves draw nothing.
        if (strokeBase != null) {
            resultCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            resultCanvas.drawBitmap(strokeBase, 0, 0, null);
            resultCanvas.drawPath(strokePath, brushPaint);
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A copy is kept because strokePath is reset and reused by the next stroke.
            SplashActivity.strokes.add(new Path(strokePath));
            strokeBase = null;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }
}
