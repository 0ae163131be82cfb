package app.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * The paint tool's layer over the photo: while drawing is enabled a finger draws strokes in the
 * brush colour and size, or, in draw mode 4, erases earlier strokes with the eraser size.
 */
public class BrushView extends View {

    /** Told about the brush layer's changes (no events are needed by its users yet). */
    public interface BrushChangeListener {
    }

    /** One finger stroke and the paint it was drawn with. */
    public static class BrushStroke {
        public final Path path;
        public final Paint paint;

        public BrushStroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public final Stack<BrushStroke> strokes = new Stack<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean drawingEnabled;
    /** 4 erases; any other mode paints. */
    public int drawMode = 1;
    public float brushSize = 25;
    public float eraserSize = 50;
    public BrushChangeListener brushChangeListener;
    private Path currentPath;
    private float lastX, lastY;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
    }

    public void setBrushViewChangeListener(BrushChangeListener listener) {
        this.brushChangeListener = listener;
    }

    public void setBrushColor(int color) {
        paint.setColor(color);
    }

    public void setBrushSize(int size) {
        brushSize = size;
        if (drawMode != 4) {
            paint.setStrokeWidth(size);
        }
    }

    public void setBrushEraserSize(int size) {
        eraserSize = size;
        if (drawMode == 4) {
            paint.setStrokeWidth(size);
        }
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
        paint.setXfermode(mode == 4 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        paint.setStrokeWidth(mode == 4 ? eraserSize : brushSize);
    }

    public void clear() {
        strokes.clear();
        invalidate();
    }

    /** Draws the strokes in their own layer, so the eraser clears strokes and not what lies below. */
    public void drawStrokes(Canvas canvas) {
        int save = canvas.saveLayer(null, null);
        for (BrushStroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                strokes.push(new BrushStroke(currentPath, new Paint(paint)));
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    currentPath = null;
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
