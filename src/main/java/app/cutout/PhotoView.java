/*
 * Holds one sticker bitmap and a Matrix that maps bitmap pixels to view coordinates. onDraw
 * concatenates that matrix for the image and maps the four corners through it to draw the border
 * and the handles. Touch handling keeps a mode: a down on the top-left corner calls every delete
 * callback. A down on the bottom-right corner, or a second finger, starts a transform measured
 * against startMatrix. A down inside the image starts a drag, deselects sibling PhotoViews and
 * raises this one. Placement waits until both the view and the bitmap have a size.
 */
package app.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Movable image sticker laid over an editor canvas (added MATCH_PARENT). A finger drags it, two
 * fingers or the bottom-right handle scale and rotate it, the top-left handle asks its listener to
 * delete it. Handles and border show only while inEdit. Touches outside the image fall through to
 * the views below.
 */
public class PhotoView extends View {

    /**
     * Editor callbacks. The editors' listeners use one of several name sets, so every name is a
     * no-op here and the view calls all names of an event.
     */
    public interface StickerViewListener {
        default void select(PhotoView view) { }
        default void onStickerSelected(PhotoView view) { }
        default void onSelected(PhotoView view) { }
        default void bringToFront(PhotoView view) { }
        default void onStickerBroughtToFront(PhotoView view) { }
        default void onBringToFront(PhotoView view) { }
        default void showDeleteDialog() { }
        default void onStickerDeleted() { }
        default void onRemoveRequested() { }
        default void onDelete() { }
    }

    /**
     * These three sub-interfaces add nothing, so any of them can be passed to
     * setOperationListener, which takes the shared parent type.
     */
    public interface OperationListener extends StickerViewListener { }

    public interface StickerActionListener extends StickerViewListener { }

    public interface Listener extends StickerViewListener { }

    /** While true no sticker moves, scales or rotates (the editors' sticker lock). */
    public static boolean locked;
    public boolean inEdit;
    public Bitmap bitmap;
    public StickerViewListener listener;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Twelve dp in pixels; the handle stroke is a fifth of it and hit tests accept 1.5 times it.
     */
    public final float handleRadius;
    /**
     * False until place() has set the first fit; setBitmap clears it so that a new bitmap is
     * refitted.
     */
    public boolean placed;
    /** 0 idle, 1 drag, 2 handle scale and rotate, 3 two-finger scale and rotate. */
    public int mode;
    /**
     * lastX and lastY follow the dragging finger, and the pivot is the sticker centre for handle
     * mode. The start values capture the gesture centre, span length and angle at the moment a
     * transform begins.
     */
    public float lastX, lastY, pivotX, pivotY, startX, startY, startDistance, startAngle;
    public final Matrix startMatrix = new Matrix();

    public PhotoView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        handlePaint.setStrokeWidth(handleRadius / 5);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * Clearing placed drops the old scale, rotation and position. If the view has no width yet,
     * place() does nothing and onSizeChanged or onDraw places the bitmap later.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public float contentWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public float contentHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** First placement: centred, the longer side at half the view's shorter side. */
    public float fitScale() {
        float side = Math.max(contentWidth(), contentHeight());
        // Example: a 400 x 200 bitmap in a 1080 x 1920 view gets 1080 / 2 / 400 = 1.35, so its
        // long side becomes 540 px. A missing bitmap gives 1.
        return side == 0 ? 1 : Math.min(getWidth(), getHeight()) / 2f / side;
    }

    public void drawContent(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    /** The content's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    public float[] corners() {
        float w = contentWidth(), h = contentHeight();
        // Corners start in content space and are mapped in place, so the array returns as four x,
        // y pairs in view coordinates that follow any rotation.
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    /** First placement, once the view has its size. */
    public void place() {
        // Both sizes must be known, because before layout getWidth() is 0 and the scale would come
        // out as zero.
        if (!placed && getWidth() > 0 && contentWidth() > 0) {
            float s = fitScale();
            matrix.setScale(s, s);
            // Centres the scaled bitmap. With the example above the x offset is (1080 - 540) / 2 =
            // 270 and the y offset is (1920 - 270) / 2 = 825.
            matrix.postTranslate((getWidth() - contentWidth() * s) / 2, (getHeight() - contentHeight() * s) / 2);
            placed = true;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Also called here, since the bitmap may arrive after the last size change.
        place();
        // Only the image goes through the matrix. restore returns to view coordinates, so the
        // border and handles keep their on-screen size at any scale.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
        if (inEdit) {
            float[] c = corners();
            handlePaint.setColor(Color.WHITE);
            // Draws four edges, each corner to the next; the modulo wraps the last edge from
            // bottom-left back to top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], handlePaint);
            }
            // The top-left corner gets the red cross (delete) and the bottom-right corner the blue
            // handle with two dots (scale and rotate), matching the hit tests in onTouchEvent.
            drawHandle(canvas, c[0], c[1], Color.RED, true);
            drawHandle(canvas, c[4], c[5], Color.BLUE, false);
        }
    }

    public void drawHandle(Canvas canvas, float x, float y, int color, boolean cross) {
        float r = handleRadius, g = r / 2;
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, r, handlePaint);
        handlePaint.setColor(Color.WHITE);
        canvas.drawLine(x - g, y - g, x + g, y + g, handlePaint);
        if (cross) {
            canvas.drawLine(x - g, y + g, x + g, y - g, handlePaint);
        } else {
            canvas.drawCircle(x + g, y + g, g / 2, handlePaint);
            canvas.drawCircle(x - g, y - g, g / 2, handlePaint);
        }
    }

    public boolean near(float px, float py, float x, float y) {
        return Math.hypot(px - x, py - y) <= handleRadius * 1.5f;
    }

    public boolean contains(float x, float y) {
        // Maps the touch back through the inverse matrix into bitmap pixels and tests it against
        // the unrotated content rectangle. A rotated sticker is therefore hit only on its image,
        // not on its bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= contentWidth() && p[1] <= contentHeight();
    }

    /** Asks the listener to delete this sticker (the editors confirm in a dialog). */
    public void requestDelete() {
        if (listener != null) {
            listener.showDeleteDialog();
            listener.onStickerDeleted();
            listener.onRemoveRequested();
            listener.onDelete();
        }
    }

    /**
     * Centre and span of the gesture: the two fingers in a pinch (mode 3), else the sticker's
     * centre and the finger on the handle (mode 2).
     */
    public float[] gesture(MotionEvent e) {
        // The pointer-count check covers a move that arrives after a finger has lifted. The span
        // vector runs from pointer 0 to pointer 1.
        if (mode == 3 && e.getPointerCount() > 1) {
            float x0 = e.getX(0), y0 = e.getY(0), x1 = e.getX(1), y1 = e.getY(1);
            return new float[]{(x0 + x1) / 2, (y0 + y1) / 2, x1 - x0, y1 - y0};
        }
        // Handle mode uses the vector from the sticker centre to the finger, so dragging the
        // handle outward enlarges the sticker and circling it rotates it.
        return new float[]{pivotX, pivotY, e.getX() - pivotX, e.getY() - pivotY};
    }

    public void startTransform(MotionEvent e, int newMode) {
        mode = newMode;
        float[] g = gesture(e);
        // Later moves rebuild from this copy instead of compounding onto matrix, so the result
        // depends only on the start state and the current fingers.
        startMatrix.set(matrix);
        startX = g[0];
        startY = g[1];
        // The initial span length and angle in degrees; scale and rotation in ACTION_MOVE are a
        // ratio and a difference against these.
        startDistance = (float) Math.hypot(g[2], g[3]);
        startAngle = (float) Math.toDegrees(Math.atan2(g[3], g[2]));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Clearing mode first means a down that hits no target leaves the sticker idle for
                // the rest of the gesture.
                mode = 0;
                // The handles are tested before contains, so they work even though they sit on the
                // corners, half outside the image.
                if (inEdit && near(c[0], c[1], x, y)) {
                    requestDelete();
                    return true;
                }
                if (inEdit && near(c[4], c[5], x, y)) {
                    // Midpoint of the top-left to bottom-right diagonal, which is the sticker
                    // centre in view coordinates under any rotation.
                    pivotX = (c[0] + c[4]) / 2;
                    pivotY = (c[1] + c[5]) / 2;
                    startTransform(event, 2);
                    return true;
                }
                if (!contains(x, y)) {
                    // Returning false on the down lets it reach the views beneath, and this view
                    // then gets no further events of that gesture.
                    return false;
                }
                mode = 1;
                lastX = x;
                lastY = y;
                // Only the touched sticker shows its handles.
                ViewGroup parent = (ViewGroup) getParent();
                // Only sibling PhotoViews lose their edit state; other children of the parent are
                // left alone.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) instanceof PhotoView && parent.getChildAt(i) != this) {
                        ((PhotoView) parent.getChildAt(i)).setInEdit(false);
                    }
                }
                setInEdit(true);
                // Raises the view within its parent, so it draws and receives touches above the
                // other stickers.
                bringToFront();
                if (listener != null) {
                    listener.bringToFront(this);
                    listener.onStickerBroughtToFront(this);
                    listener.onBringToFront(this);
                    listener.select(this);
                    listener.onStickerSelected(this);
                    listener.onSelected(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger counts only after this view accepted the down (mode not 0), and
                // it turns a drag or handle gesture into a pinch.
                if (mode != 0 && event.getPointerCount() == 2) {
                    startTransform(event, 3);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // locked is static, so it freezes all PhotoViews at once; a locked sticker can
                // still be selected and deleted on the down.
                if (locked || mode == 0) {
                    return true;
                }
                if (mode == 1) {
                    // A drag post-translates by the finger's movement since the previous event, in
                    // view coordinates.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else {
                    float[] g = gesture(event);
                    // Example: fingers 100 px apart at the start and 150 px now give scale 1.5,
                    // and turning them from 0 to 30 degrees adds a 30 degree rotation. Both pivot
                    // on the start centre, and the final translate follows the moving centre.
                    float scale = startDistance == 0 ? 1 : (float) Math.hypot(g[2], g[3]) / startDistance;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, startX, startY);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(g[3], g[2])) - startAngle, startX, startY);
                    matrix.postTranslate(g[0] - startX, g[1] - startY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger ends the gesture, so the remaining finger does not resume a
                // drag until a new down.
                mode = 0;
                return true;
            default:
                return true;
        }
    }
}
