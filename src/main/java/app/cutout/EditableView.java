/*
 * Traces a closed lasso over a bitmap shown at its own pixel size. Each touch is clamped to the
 * bitmap's bounds, appended to the static points list and added to a Path, and onDraw strokes that
 * path dashed and white over the image. A new finger-down clears both the list and the path, and
 * lifting the finger closes the path back to its start. Each constructor replaces the static list,
 * so it holds the trace of the view built most recently.
 */
package app.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lasso tracer of the cut-out dialogs: shows the bitmap at its own size and records the finger's
 * path in bitmap pixels into points, drawing the traced line. The dialogs switch tracing off by
 * taking away its touch listener (zoom mode).
 */
public class EditableView extends View implements View.OnTouchListener {

    /**
     * Static, so each new view swaps in a fresh list and readers see only the newest view's trace.
     * Coordinates are bitmap pixels because the view is measured at exactly the bitmap's size.
     */
    public static List<Point> points = new ArrayList<>();
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public EditableView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setStyle(Paint.Style.STROKE);
        // Three dp converted to pixels, so the line looks equally thick on any screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
        points = new ArrayList<>();
        setOnTouchListener(this);
    }

    public void reset() {
        points.clear();
        path.reset();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Clamped to 0..width and 0..height inclusive. A finger dragged past the right edge of a
        // 400 px wide bitmap records x = 400, one past the last pixel column.
        int x = Math.max(0, Math.min(bitmap.getWidth(), (int) event.getX()));
        int y = Math.max(0, Math.min(bitmap.getHeight(), (int) event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a new trace drops the previous points and path, so only one lasso
                // exists at a time.
                reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                path.close();
                break;
            // Pointer and other actions add no point and trigger no redraw, but the event is still
            // consumed.
            default:
                return true;
        }
        points.add(new Point(x, y));
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }
}
