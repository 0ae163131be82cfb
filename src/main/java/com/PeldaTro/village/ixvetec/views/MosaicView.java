package com.PeldaTro.village.ixvetec.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Stack;

import app.colorpicker.MosaicAdapter;
import app.editor.BrushView;

/**
 * Shows the photo, sized to its aspect ratio, with the brush strokes on it. A stroke drawn with
 * erasePaint (DST_OUT) cuts the photo away so the view below (the blurred copy) shows through; in
 * eraseMode a stroke paints the photo back with drawPaint. Every stroke goes on the undo stack.
 */
public class MosaicView extends AppCompatImageView {
    public Path currentPath = new Path();
    public boolean eraseMode;
    public Paint erasePaint = new Paint();
    public Paint drawPaint = new Paint();
    public int brushSize = 30;
    public MosaicAdapter.MosaicItem mosaicItem;
    public Stack<BrushView.BrushStroke> strokes = new Stack<>();
    public Stack<BrushView.BrushStroke> undoStack = new Stack<>();
    public Stack<BrushView.BrushStroke> redoStack = new Stack<>();
    private Bitmap bitmap;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        // the blur mask filter of the brush needs software drawing
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        for (Paint paint : new Paint[]{erasePaint, drawPaint}) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(brushSize);
        }
        erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        mosaicItem = item;
    }

    public void setBrushBitmapSize(int size) {
        brushSize = size;
        erasePaint.setStrokeWidth(brushSize);
        drawPaint.setStrokeWidth(brushSize);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        updateShader();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /** drawPaint paints the photo itself, laid over the view as the view shows it. */
    private void updateShader() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        drawPaint.setShader(shader);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scale = Math.min(MeasureSpec.getSize(widthMeasureSpec) / (float) drawable.getIntrinsicWidth(),
                MeasureSpec.getSize(heightMeasureSpec) / (float) drawable.getIntrinsicHeight());
        setMeasuredDimension(Math.round(drawable.getIntrinsicWidth() * scale), Math.round(drawable.getIntrinsicHeight() * scale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // the paint is copied so later brush changes leave this stroke as drawn
                BrushView.BrushStroke stroke = new BrushView.BrushStroke(currentPath, new Paint(eraseMode ? drawPaint : erasePaint));
                strokes.push(stroke);
                undoStack.push(stroke);
                redoStack.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(x + 0.1f, y);
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the strokes cut into this view's own layer only, not into the views below
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        for (BrushView.BrushStroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    /** A copy made of square blocks of blockSize pixels. */
    public static Bitmap mosaicCopy(Bitmap source, int blockSize) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / blockSize), Math.max(1, source.getHeight() / blockSize), false);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
    }
}
