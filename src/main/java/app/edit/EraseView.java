/*
 * Edits a copy of the photo in canvasBitmap. A down opens a stroke on a canvas over it, and each
 * move draws into it as a CLEAR line, a line painted from sourceBitmap through a shader, or a
 * colour-matched clear inside a circle. Up or cancel snapshots the pixels into history. history
 * and historyIndex form a capped list of snapshots, and commitStep drops any steps past
 * historyIndex before appending. Touches are shifted into bitmap space by the centring offset and,
 * vertically, by the activity's offset bar.
 */
package app.edit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.village.ixvetec.SuitBlur;

import java.util.ArrayList;
import java.util.List;

/**
 * SuitBlur's sharp photo, drawn centred over the blurred copy. Modes: 0 erase (the photo turns
 * transparent under the finger and the blur shows), 1 repair (the photo comes back), 2 magic
 * (inside a circle of circleSpace, erases what is close to the touched colour), 4 commit (no
 * touch, no cursor: the screen is about to be captured). Each finished stroke is a history step.
 */
@SuppressLint("ViewConstructor")
public class EraseView extends View {
    /**
     * Counting step 0, at most 20 snapshots are kept; the oldest one after the opening step is
     * dropped first.
     */
    private static final int MAX_HISTORY = 20;
    public final SuitBlur activity;
    public final String tag = "EraseView";
    /**
     * sourceBitmap is the unedited reference for repair and magic matching, and canvasBitmap is
     * the mutable copy that strokes change.
     */
    public Bitmap sourceBitmap, canvasBitmap, initialBitmap;
    public int[] sourcePixels;
    public int bitmapWidth, bitmapHeight;
    /** Pixel snapshots of canvasBitmap; index 0 is the photo as opened. */
    public final ArrayList<int[]> history = new ArrayList<>();
    public int historyIndex;
    /** Per step: whether that step mirrored the source (SuitBlur's undo/redo mirror it back). */
    public final List<Boolean> flipHistory = new ArrayList<>();
    private int mode, circleSpace = 50, eraseOffset = 30;
    private boolean stroking;
    private float lastX, lastY;
    private Canvas drawCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint repairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(SuitBlur activity, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(activity);
        this.activity = activity;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        // Edits stay off the caller's bitmap. bitmapWidth and bitmapHeight must equal its size,
        // since every pixel array and getPixels call uses them.
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        sourcePixels = new int[bitmapWidth * bitmapHeight];
        sourceBitmap.getPixels(sourcePixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        initialBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // DENSITY_NONE makes drawBitmap draw it pixel for pixel, so touch positions in bitmap
        // pixels line up with what is on screen.
        initialBitmap.setDensity(Bitmap.DENSITY_NONE);
        canvasBitmap = initialBitmap;
        // Step 0 is the photo as opened, and flipHistory stays index-aligned with history.
        history.add(sourcePixels.clone());
        flipHistory.add(false);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        repairPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        for (Paint paint : new Paint[]{erasePaint, repairPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setColor(Color.WHITE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
    }

    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;
    }

    public Bitmap getResultBitmap() {
        return canvasBitmap;
    }

    /** Ends a stroke still in progress, so undo, redo and reset start from a recorded step. */
    public static void prepareHistoryStep() {
        // Reads the activity's static editor, so it acts on whichever EraseView SuitBlur currently
        // holds.
        EraseView view = SuitBlur.editor;
        if (view != null && view.stroking) {
            view.stroking = false;
            view.commitStep();
        }
    }

    private void commitStep() {
        // Removes the steps past the current one from both lists before appending the new
        // snapshot.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
            flipHistory.remove(flipHistory.size() - 1);
        }
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        canvasBitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        history.add(pixels);
        flipHistory.add(false);
        // Example: with 20 steps a new one makes 21 and index 1 is removed, so step 0 stays as the
        // reset point and historyIndex ends at 19.
        if (history.size() > MAX_HISTORY) {
            history.remove(1);
            flipHistory.remove(1);
        }
        historyIndex = history.size() - 1;
        // Magic mode keeps undo and redo switched off (SuitBlur does so on entering it).
        if (mode != 2) {
            activity.updateUndoButton();
            activity.updateRedoButton();
        }
        invalidate();
    }

    private float left() {
        return (getWidth() - bitmapWidth) / 2f;
    }

    private float top() {
        return (getHeight() - bitmapHeight) / 2f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Mode 4 and any other mode return false, so touches pass through.
        if (mode != 0 && mode != 1 && mode != 2) {
            return false;
        }
        float x = event.getX() - left();
        // Subtracting the offset bar's progress makes the brush act that many pixels above the
        // finger, so the finger does not cover the area being edited.
        float y = event.getY() - top() - activity.offsetBar.getProgress();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroking = true;
                // A fresh canvas each stroke draws into whatever bitmap canvasBitmap holds at that
                // moment.
                drawCanvas = new Canvas(canvasBitmap);
                // The shader maps sourceBitmap at bitmap coordinate 0,0, so a repair line paints
                // back exactly the original pixels beneath it.
                repairPaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                lastX = x;
                lastY = y;
                // lastX equals x here, so the first segment is a dot and a tap alone erases or
                // repairs.
                drawTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroking) {
                    drawTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stroking) {
                    stroking = false;
                    commitStep();
                }
                break;
            default:
                break;
        }
        // Kept for the next segment and for the cursor position in onDraw.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void drawTo(float x, float y) {
        if (mode == 2) {
            magicErase((int) x, (int) y);
            return;
        }
        Paint paint = mode == 0 ? erasePaint : repairPaint;
        // eraseOffset acts as a radius: a width of twice it with round caps gives a line as wide
        // as the cursor circle.
        paint.setStrokeWidth(eraseOffset * 2);
        drawCanvas.drawLine(lastX, lastY, x, y, paint);
    }

    /** Clears the pixels within circleSpace of (cx, cy) whose photo colour is near the centre's. */
    private void magicErase(int cx, int cy) {
        if (cx < 0 || cy < 0 || cx >= bitmapWidth || cy >= bitmapHeight) {
            return;
        }
        // Progress as a share of 255, so 50 gives 127 and each channel may differ by up to 127
        // from the touched colour.
        int tolerance = activity.autoErasePortionBar.getProgress() * 255 / 100;
        // The reference colour and the compared colours come from sourcePixels, so pixels already
        // cleared still match by their original colour.
        int color = sourcePixels[cy * bitmapWidth + cx];
        int x0 = Math.max(0, cx - circleSpace), y0 = Math.max(0, cy - circleSpace);
        // Bounding square of the circle, clipped to the bitmap. Example: cx 10 with circleSpace 50
        // on a wide bitmap gives x0 = 0 and w = 61.
        int w = Math.min(bitmapWidth, cx + circleSpace + 1) - x0, h = Math.min(bitmapHeight, cy + circleSpace + 1) - y0;
        int[] pixels = new int[w * h];
        canvasBitmap.getPixels(pixels, 0, w, x0, y0, w, h);
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int dx = x0 + i - cx, dy = y0 + j - cy;
                int c = sourcePixels[(y0 + j) * bitmapWidth + x0 + i];
                // A pixel is cleared when it lies inside the circle and every RGB channel is
                // within tolerance; alpha is not compared.
                if (dx * dx + dy * dy <= circleSpace * circleSpace && Math.abs(Color.red(c) - Color.red(color)) <= tolerance
                        && Math.abs(Color.green(c) - Color.green(color)) <= tolerance && Math.abs(Color.blue(c) - Color.blue(color)) <= tolerance) {
                    pixels[j * w + i] = 0;
                }
            }
        }
        // Only the square is written back, and pixels outside the circle keep their current value.
        canvasBitmap.setPixels(pixels, 0, w, x0, y0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, left(), top(), null);
        // The cursor shows only during a stroke and is centred on the offset-corrected point
        // rather than on the finger.
        if (stroking && mode != 4) {
            canvas.drawCircle(lastX + left(), lastY + top(), mode == 2 ? circleSpace : eraseOffset, cursorPaint);
        }
    }
}
