/*
 * Draws stickers over the layout's children and turns touches into sticker edits. A down touch is
 * tested first against the selected sticker's corner icons, then against the stickers from top to
 * bottom; what it hits sets the mode, and later moves act by that mode: drag, two-finger zoom, or
 * passing the event to the icon's listener. Each drag or zoom starts from downMatrix, the
 * sticker's matrix copied at the start of the gesture, and applies the total change since then, so
 * rounding does not pile up from move to move. Two listener interfaces get the results, one for
 * the editor screen and one for a host that reshapes the photo.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import actions.DeleteAction;
import actions.FlipAction;
import actions.ZoomAction;
import app.edit.StickerDrawable;
import text.TextSticker;

/**
 * A layout that draws stickers over its children. A tap selects a sticker (its border and corner
 * icons show), a drag moves it, two fingers or the zoom icon scale and rotate it, the other icons
 * delete or flip it, and a double tap asks for it to be edited.
 */
public class StickerView extends FrameLayout {

    /** Sticker events for the editor screen. */
    public interface OnStickerOperationListener {
        /**
         * Called when a sticker is removed, and when a down touch on empty space clears the
         * selection.
         */
        void hideProgress();

        /**
         * Called on a double tap over a sticker, just before onStickerDoubleTap.
         */
        void editSticker(Sticker sticker);

        void onStickerTap();

        /**
         * The offset from the down touch, not from the previous move.
         */
        void onStickerMoved(float dx, float dy);

        /**
         * A ratio to the size at the start of the gesture; x and y always get the same value.
         */
        void onStickerScale(float scaleX, float scaleY);

        void onStickerRotateStart();

        void onStickerFlip();

        /**
         * Called from addSticker with the newly added sticker.
         */
        void showStickerProgress(Sticker sticker);

        void onStickerDoubleTap();

        /**
         * Called when a down touch lands on a sticker, with that sticker.
         */
        void replaceSticker(Sticker sticker);

        void onStickerCleared();

        void onStickerRemoved();

        /**
         * Called only from setHandlingSticker(null).
         */
        void onStickerActionEnd();
    }

    /** Touch and sticker events for a host that reshapes the photo (the body tool). */
    public interface StickerListener {
        void onStickerAdded();

        void onStickerSelected(BaseSticker sticker);

        void onStickerDeselected(BaseSticker sticker);

        void onStickerMoved(BaseSticker sticker);

        /**
         * Called only when drawEnabled is set and a down touch hits no sticker and no icon.
         */
        void onDrawStart();

        void onStickerCleared();

        void onStickerScaled();

        void onStickerRotated();

        /**
         * Called for every down touch, before any icon or sticker hit test.
         */
        void onTouchDown(float x, float y);

        /**
         * Called only if mode is NONE at lift: the touch started on empty space, or a second
         * finger lifted first.
         */
        void onTouchUp(float x, float y);

        void onDoubleTap();

        void onLongPress();

        void onRenderFinished();
    }

    /**
     * What the current gesture does; set on down or second-finger down, reset to NONE on any
     * finger up.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;

    /**
     * Kept in drawing order, so the last sticker is drawn on top and findSticker searches from the
     * end.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * The selected sticker, or null; only this one gets a border, icons, drags and zooms.
     */
    public Sticker handlingSticker;
    /**
     * Only set to non-null values, so it keeps the last selection after the selection is cleared.
     */
    public Sticker lastHandlingSticker;
    public StickerListener stickerListener;
    public OnStickerOperationListener onStickerOperationListener;
    /** Touches outside the stickers are reported to stickerListener as free-hand drags. */
    public boolean drawEnabled;
    /**
     * Hides the selection and hands every touch to FrameLayout's own handling.
     */
    public boolean locked;
    public boolean movable = true;
    public boolean drawCirclePoint;
    /**
     * Each icon sits on the corner given by its index, clamped to 0..3 in getCorners order.
     */
    public List<StickerDrawable> icons = new ArrayList<>();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at the start of the drag or zoom.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * Pivot of the current zoom: the two-finger midpoint, or the sticker centre for startZoom.
     */
    private final PointF midPoint = new PointF();
    private final GestureDetector gestureDetector;
    private StickerDrawable currentIcon;
    private int mode = NONE;
    private float downX, downY, oldDistance, oldRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3);
        // Translucent black for the circles behind the icons.
        iconPaint.setColor(0x99000000);
        // Indexes 0, 1 and 3 put delete, flip and zoom on the left-top, right-top and right-bottom
        // corners.
        StickerDrawable deleteIcon = new StickerDrawable(icon(R.drawable.tool_close), 0, "REMOVE");
        deleteIcon.listener = new DeleteAction();
        StickerDrawable flipIcon = new StickerDrawable(icon(R.drawable.tool_flip_h), 1, "FLIP");
        flipIcon.listener = new FlipAction();
        StickerDrawable zoomIcon = new StickerDrawable(icon(R.drawable.ic_outline_scale), 3, "ZOOM");
        zoomIcon.listener = new ZoomAction();
        // Arrays.asList gives a fixed-size list, so nothing can be added to it; setIcons replaces
        // the whole list.
        icons = Arrays.asList(deleteIcon, flipIcon, zoomIcon);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Sticker sticker = findSticker(e.getX(), e.getY());
                if (sticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.editSticker(sticker);
                    onStickerOperationListener.onStickerDoubleTap();
                }
                if (stickerListener != null) {
                    stickerListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (stickerListener != null) {
                    stickerListener.onLongPress();
                }
            }
        });
    }

    private Drawable icon(int res) {
        return ContextCompat.getDrawable(getContext(), res);
    }

    public void setIcons(List<StickerDrawable> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void setDrawCirclePoint(boolean drawCirclePoint) {
        this.drawCirclePoint = drawCirclePoint;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    /**
     * Clearing the selection through here tells the editor the action has ended; selecting a
     * sticker does not.
     */
    public void setHandlingSticker(Sticker sticker) {
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        handlingSticker = sticker;
        if (sticker == null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerActionEnd();
        }
        invalidate();
    }

    /** Adds the sticker centred on the view at half its size, and selects it. */
    public void addSticker(Sticker sticker) {
        float w = getWidth(), h = getHeight();
        sticker.matrix.reset();
        if (w > 0 && h > 0) {
            // The scale fits half the view. Example: view 1000 by 800, sticker 400 by 200:
            // min(2.5, 4) / 2 = 1.25, then the translate to (300, 300) centres it and the scale
            // keeps that centre at (500, 400). Before layout the size is 0, so the matrix stays
            // identity and the sticker sits at the top-left at natural size.
            float scale = Math.min(w / sticker.getWidth(), h / sticker.getHeight()) / 2;
            sticker.matrix.postTranslate((w - sticker.getWidth()) / 2, (h - sticker.getHeight()) / 2);
            sticker.matrix.postScale(scale, scale, w / 2, h / 2);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        lastHandlingSticker = sticker;
        if (stickerListener != null) {
            stickerListener.onStickerAdded();
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.showStickerProgress(sticker);
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        stickers.remove(handlingSticker);
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerRemoved();
            onStickerOperationListener.hideProgress();
        }
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerCleared();
        }
        if (stickerListener != null) {
            stickerListener.onStickerCleared();
        }
        invalidate();
    }

    public void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlip();
        }
        invalidate();
    }

    /** Starts a scale-and-rotate of the selected sticker about its centre from this touch. */
    public void startZoom(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        PointF center = handlingSticker.getCenter();
        midPoint.set(center.x, center.y);
        downMatrix.set(handlingSticker.matrix);
        oldDistance = distance(midPoint.x, midPoint.y, event.getX(), event.getY());
        oldRotation = rotation(midPoint.x, midPoint.y, event.getX(), event.getY());
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerRotateStart();
        }
    }

    /** Scales and rotates the selected sticker about its centre to follow the touch. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // oldDistance is 0 when the touch began exactly on the centre; returning here avoids
        // dividing by it.
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        // Example: started 100 px from the centre, now 150 px away, gives a scale of 1.5; the
        // rotation is the finger's change in angle around the centre.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerScale(scale, scale);
        }
        if (stickerListener != null) {
            stickerListener.onStickerScaled();
            stickerListener.onStickerRotated();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so the stickers are drawn over them.
        super.dispatchDraw(canvas);
        drawStickers(canvas, true);
    }

    /** Draws the visible stickers; with the selection, also the border and icons of the selected one. */
    public void drawStickers(Canvas canvas, boolean withSelection) {
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
                if (drawCirclePoint) {
                    PointF center = sticker.getCenter();
                    canvas.drawCircle(center.x, center.y, 8, borderPaint);
                }
            }
        }
        if (!withSelection || locked || handlingSticker == null || !handlingSticker.visible) {
            return;
        }
        float[] c = placeIcons();
        // A TextSticker with a non-zero highlightColor gets its border in that colour; white is
        // restored after, so the centre dots of the next frame stay white.
        borderPaint.setColor(handlingSticker instanceof TextSticker && ((TextSticker) handlingSticker).highlightColor != 0
                ? ((TextSticker) handlingSticker).highlightColor : Color.WHITE);
        // Corners run left-top, right-top, right-bottom, left-bottom and back, matching the x, y
        // pairs of getCorners.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        borderPaint.setColor(Color.WHITE);
        for (StickerDrawable icon : icons) {
            int r = (int) icon.radius;
            canvas.drawCircle(icon.x, icon.y, r, iconPaint);
            Drawable drawable = icon.drawable;
            // The drawable spans r, half the circle's width. Example: radius 30 gives a 30 by 30
            // image centred in a 60 px circle.
            drawable.setBounds((int) icon.x - r / 2, (int) icon.y - r / 2, (int) icon.x + r / 2, (int) icon.y + r / 2);
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Gets every event before the switch, so double tap and long press are noticed while drags
        // are handled as usual.
        gestureDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (stickerListener != null) {
                    stickerListener.onTouchDown(x, y);
                }
                // Icons are tested before stickers, so a tap on an icon wins even when another
                // sticker lies under it.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = ICON;
                    if (currentIcon.listener != null) {
                        currentIcon.listener.onActionDown(this, event);
                    }
                    break;
                }
                Sticker touched = findSticker(x, y);
                if (touched != null) {
                    mode = DRAG;
                    handlingSticker = touched;
                    lastHandlingSticker = touched;
                    // Snapshot for the drag; each move rebuilds from it.
                    downMatrix.set(touched.matrix);
                    if (stickerListener != null) {
                        stickerListener.onStickerSelected(touched);
                    }
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTap();
                        onStickerOperationListener.replaceSticker(touched);
                    }
                } else {
                    mode = NONE;
                    // A down touch on empty space deselects the sticker, but lastHandlingSticker
                    // keeps it.
                    if (handlingSticker != null) {
                        if (stickerListener != null) {
                            stickerListener.onStickerDeselected(handlingSticker);
                        }
                        handlingSticker = null;
                        if (onStickerOperationListener != null) {
                            onStickerOperationListener.hideProgress();
                        }
                    }
                    if (drawEnabled && stickerListener != null) {
                        stickerListener.onDrawStart();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom; a third finger changes nothing, and the
                // pivot stays where the gesture began.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.matrix);
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerRotateStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When movable is false, a drag still selects the sticker but does not move it.
                if (mode == DRAG && handlingSticker != null && movable) {
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(x - downX, y - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerMoved(x - downX, y - downY);
                    }
                    if (stickerListener != null) {
                        stickerListener.onStickerMoved(handlingSticker);
                    }
                } else if (mode == ZOOM && handlingSticker != null && event.getPointerCount() >= 2 && oldDistance > 0) {
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    moveMatrix.postRotate(rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation, midPoint.x, midPoint.y);
                    handlingSticker.setMatrix(moveMatrix);
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerScale(scale, scale);
                    }
                    if (stickerListener != null) {
                        stickerListener.onStickerScaled();
                        stickerListener.onStickerRotated();
                    }
                } else if (mode == ICON && currentIcon != null && currentIcon.listener != null) {
                    currentIcon.listener.onActionMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == ICON && currentIcon != null && currentIcon.listener != null) {
                    currentIcon.listener.onActionUp(this, event);
                }
                if (mode == NONE && stickerListener != null) {
                    stickerListener.onTouchUp(x, y);
                }
                mode = NONE;
                currentIcon = null;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Ends a drag or zoom; the finger left does nothing until the next down touch.
                mode = NONE;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** The topmost visible sticker under the point. */
    public Sticker findSticker(float x, float y) {
        // From last to first, so the topmost sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.visible && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    /** Puts each icon on the selected sticker's corner named by its gravity; returns the corners. */
    private float[] placeIcons() {
        float[] c = handlingSticker.getCorners();
        for (StickerDrawable icon : icons) {
            // Example: index 3 reads c[6], c[7], the right-bottom corner; index 5 is clamped to 3
            // as well.
            int corner = Math.max(0, Math.min(3, icon.index));
            icon.x = c[corner * 2];
            icon.y = c[corner * 2 + 1];
        }
        return c;
    }

    private StickerDrawable findIcon(float x, float y) {
        if (handlingSticker == null || !handlingSticker.visible) {
            return null;
        }
        placeIcons();
        for (StickerDrawable icon : icons) {
            // The touch area reaches 1.5 times the icon's radius, a little past its drawn circle.
            if (distance(icon.x, icon.y, x, y) <= icon.radius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Angle of the line from the first point to the second, in degrees, from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
