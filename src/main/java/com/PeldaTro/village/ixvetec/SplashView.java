/*
 * Shows pictureBitmap through drawMatrix (ImageView's MATRIX scale type) and gives brushPaint a
 * BitmapShader of overlayBitmap, so a stroke shows that bitmap's pixels instead of a flat colour.
 * Touches go to DrawTouchListener, and pinches go to the scale detector built in the constructor,
 * which keeps zoom between 1 and 8. The static viewScale always equals fitScale * zoomScale after
 * a pinch or updateScale, and other classes can read it. onSizeChanged fits and centres the
 * picture. clearDrawing reads SplashLayout.sourceBitmap and splashBitmap, so both must be set
 * before it runs.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.ArrayList;

import app.edit.DrawTouchListener;
import app.editor.PhotoEffects;

/**
 * The splash canvas: shows the grey picture through drawMatrix; a stroke paints overlayBitmap
 * into it (DrawTouchListener). touchMode 0 paints, 1 and 3 pan, 2 is a pinch.
 */
public class SplashView extends ImageView {
    /**
     * Screen pixels per picture pixel.
     */
    public static float viewScale = 1.0f;
    public final ScaleGestureDetector scaleDetector;
    public int pointerCount;
    public int lastPointerCount;
    public int touchMode;
    public PointF touchPoint = new PointF();
    public PointF lastPoint = new PointF();
    public PointF downPoint = new PointF();
    /**
     * Copy of drawMatrix's nine values, refreshed by centerImage and by every setImageMatrix call.
     */
    public float[] matrixValues = new float[9];
    public Matrix drawMatrix = new Matrix();
    public float imageX;
    public float imageY;
    public float brushSize = 40.0f;
    public float zoomScale = 1.0f;
    /**
     * Set to zoomRect.bottom (200) in the constructor.
     */
    public float zoomLimitY;
    /**
     * Scale that fits the picture into the view; zoomScale multiplies it.
     */
    public float fitScale = 1.0f;
    public boolean drawing;
    public boolean showZoom;
    public Path cursorPath = new Path();
    public Path imagePath = new Path();
    public Path screenPath = new Path();
    public ArrayList<PointF> points = new ArrayList<>();
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint zoomPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Paint zoomClearPaint = new Paint();
    public Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Canvas drawCanvas;
    public Canvas zoomCanvas;
    /**
     * Box in view coordinates where zoomBitmap is drawn while showZoom is true; 200 by 200 at the
     * top-left corner.
     */
    public RectF zoomRect = new RectF(0, 0, 200, 200);
    /**
     * Drawn into through zoomCanvas. It has the same 200 by 200 size as zoomRect, so onDraw shows
     * it unscaled.
     */
    public Bitmap zoomBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    /**
     * What a stroke paints.
     */
    public Bitmap overlayBitmap;
    /**
     * The picture strokes are painted into, at the size of SplashLayout.sourceBitmap.
     */
    public Bitmap pictureBitmap;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR turns every pixel it touches fully transparent, so this paint wipes areas instead
        // of painting them.
        zoomClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(3.0f);
        zoomCanvas = new Canvas(zoomBitmap);
        zoomLimitY = zoomRect.bottom;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Only a pinch that starts while painting switches to mode 2; the pan modes 1 and
                // 3 stay as they are.
                if (touchMode == 0) {
                    touchMode = 2;
                }
                // A pinch is no stroke.
                drawing = false;
                screenPath.reset();
                imagePath.reset();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom to 1..8. For example, zoomScale 7.5 with factor 1.2 gives 9,
                // which becomes 8; at zoomScale 1 a factor of 0.9 stays at 1.
                float zoom = Math.max(1.0f, Math.min(8.0f, zoomScale * detector.getScaleFactor()));
                // Scales by the ratio of new to old zoom around the pinch focus, so the matrix's
                // total scale stays fitScale * zoom. For example, 8 / 7.5 gives a step of about
                // 1.067, and 1 / 1 leaves the matrix unchanged.
                drawMatrix.postScale(zoom / zoomScale, zoom / zoomScale, detector.getFocusX(), detector.getFocusY());
                zoomScale = zoom;
                viewScale = fitScale * zoomScale;
                return true;
            }
        });
        setOnTouchListener(new DrawTouchListener(this));
    }

    /**
     * Makes overlayBitmap the paint of the next strokes.
     */
    public void applyOverlay() {
        // CLAMP repeats the overlay's edge pixels wherever a stroke reaches past its bounds.
        brushPaint.setShader(new BitmapShader(overlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    /**
     * Starts over: the grey picture, strokes painting SplashLayout.splashBitmap.
     */
    public void clearDrawing() {
        // A fresh grey copy each time, so a reset discards every painted stroke.
        pictureBitmap = PhotoEffects.grey(SplashLayout.sourceBitmap);
        // Strokes land in pictureBitmap through this canvas; SplashLayout's Done hands
        // pictureBitmap back.
        drawCanvas = new Canvas(pictureBitmap);
        setImageBitmap(pictureBitmap);
        overlayBitmap = SplashLayout.splashBitmap;
        applyOverlay();
        cursorPath.reset();
        imagePath.reset();
        screenPath.reset();
        drawing = false;
        touchMode = 0;
    }

    public void resetMatrix() {
        drawMatrix.reset();
        // Before layout the width is 0, so fitScale keeps its old value. For example, a 1080x1500
        // view with a 1024x768 picture gives min(1.0547, 1.953) = 1.0547.
        if (pictureBitmap != null && getWidth() > 0) {
            fitScale = Math.min(getWidth() / (float) pictureBitmap.getWidth(), getHeight() / (float) pictureBitmap.getHeight());
        }
    }

    public void updateScale() {
        viewScale = fitScale * zoomScale;
        // setScale replaces any translation, so centerImage has to follow this call.
        drawMatrix.setScale(viewScale, viewScale);
    }

    public void centerImage() {
        if (pictureBitmap != null) {
            // Centres the scaled picture. With the example above, x gets (1080 - 1080) / 2 = 0 and
            // y gets (1500 - 810) / 2 = 345.
            drawMatrix.postTranslate((getWidth() - pictureBitmap.getWidth() * viewScale) / 2.0f, (getHeight() - pictureBitmap.getHeight() * viewScale) / 2.0f);
        }
        drawMatrix.getValues(matrixValues);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // Keeps the screen-to-picture mapping of the next touch current after pans and pinches
        // (null while ImageView's constructor runs).
        if (matrixValues != null) {
            matrix.getValues(matrixValues);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Order matters: fit first, drop zoom to 1, rebuild the scale, then centre. Any resize
        // therefore discards the user's zoom and pan.
        resetMatrix();
        zoomScale = 1.0f;
        updateScale();
        centerImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While a stroke is in progress, its path is drawn in screen coordinates over the picture,
        // with the cursor outline in white at 3 px.
        if (drawing) {
            canvas.drawPath(screenPath, brushPaint);
            canvas.drawPath(cursorPath, cursorPaint);
        }
        if (showZoom) {
            canvas.drawBitmap(zoomBitmap, null, zoomRect, zoomPaint);
        }
    }
}
