/*
 * Edits a photo by keeping an untouched copy (sourceBitmap) and drawing onto a mutable copy
 * (resultBitmap) through one Canvas. Erase strokes clear pixels, and restore strokes paint them
 * back from the source through a shader. Auto erase runs a flood fill on an AsyncTask, and the
 * lasso is applied by setInsideCut. Every change first snapshots the image onto a capped undo
 * list, and undo and redo swap whole snapshots back in. setImageBitmap must come before any touch,
 * since touches are ignored while resultBitmap is null.
 */
package com.PeldaTro.village.ixvetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The eraser canvas of StickerEraseActivity/StickerEraseActivity1. Modes: 0 zoom (touches go to
 * the parent), 1 erase, 2 auto (erase the area of the touched colour), 3 lasso (then
 * setInsideCut), 4 restore. The brush point sits offset pixels above the finger.
 */
@SuppressLint("AppCompatCustomView")
public class BrushView extends ImageView {
    /**
     * Once a push makes the undo list longer than this, the oldest snapshot is dropped, so at most
     * 10 steps can be undone.
     */
    private static final int MAX_HISTORY = 10;
    /** Seed of the last auto erase; the threshold bar re-runs the erase from it. */
    public static Point touchPoint;
    /** The image as loaded, read by auto erase and restore. */
    public Bitmap sourceBitmap;
    /**
     * The mutable copy that is shown and drawn on; getFinalBitmap returns this object itself.
     */
    public Bitmap resultBitmap;
    /**
     * True from the end of an auto-erase touch until the task's onPostExecute; onTouchEvent
     * ignores touches while it is set.
     */
    public boolean isProcessing;
    public Dialog dialog;
    /**
     * Whole-image immutable ARGB_8888 snapshots, newest last.
     */
    public final ArrayList<Bitmap> undoList = new ArrayList<>();
    public final ArrayList<Bitmap> redoList = new ArrayList<>();
    private Canvas canvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint copyPaint = new Paint();
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path lassoPath;
    /**
     * Snapshot taken before the first auto erase at autoPoint. Any other pushUndo, undo or redo
     * clears it, so the next auto erase takes a fresh one.
     */
    private Bitmap autoBase;
    private Point autoPoint;
    /**
     * mode starts at 0 (zoom). radius is half the stroke width, and threshold is the allowed
     * difference per colour channel.
     */
    private int mode, offset, radius = 20, threshold = 30;
    private boolean drawingEnabled = true, touching;
    private float lastX, lastY;
    private EraseUndoRedoListener undoRedoListener;
    private EraseActionListener actionListener;

    public BrushView(Context context) {
        super(context);
        // CLEAR writes transparent pixels wherever the stroke passes.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // With the source shader set in setImageBitmap, SRC copies the original pixel at each
        // covered spot, because the shader is unscaled and aligned with the result.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        for (Paint paint : new Paint[]{erasePaint, restorePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    /** Works on its own copies: the callers recycle the bitmap they pass. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The source can stay immutable, but the result must be mutable because a Canvas draws
        // into it.
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // No density scaling, so view and bitmap pixels are the same and touches map 1:1.
        resultBitmap.setDensity(Bitmap.DENSITY_NONE);
        canvas = new Canvas(resultBitmap);
        // Rebuilt for each image so restore always reads the current source.
        restorePaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Old snapshots belong to the previous image and may differ in size.
        undoList.clear();
        redoList.clear();
        super.setImageBitmap(resultBitmap);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Leaving lasso mode drops an unapplied lasso, so onDraw stops outlining it and
        // setInsideCut does nothing.
        if (mode != 3) {
            lassoPath = null;
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public void setUndoRedoListener(EraseUndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(EraseActionListener listener) {
        actionListener = listener;
    }

    public Bitmap getFinalBitmap() {
        return resultBitmap;
    }

    /** Applies the drawn lasso: true keeps what is inside it, false erases it. */
    public void setInsideCut(boolean inside) {
        if (lassoPath == null) {
            return;
        }
        // Snapshot before the cut so it can be undone.
        pushUndo();
        Path path = new Path(lassoPath);
        if (inside) {
            // INVERSE_WINDING fills everything outside the path, so CLEAR erases the outside and
            // keeps the inside. The default fill erases the inside instead.
            path.setFillType(Path.FillType.INVERSE_WINDING);
        }
        canvas.drawPath(path, cutPaint);
        lassoPath = null;
        historyChanged();
    }

    public void undo() {
        if (!undoList.isEmpty()) {
            // The current image is saved for redo before being overwritten. Drawing with SRC
            // replaces every pixel, transparency included, instead of blending over it.
            redoList.add(resultBitmap.copy(Bitmap.Config.ARGB_8888, false));
            canvas.drawBitmap(undoList.remove(undoList.size() - 1), 0, 0, copyPaint);
            // Without this, re-running auto erase on the same seed would start from the image as
            // it was before the undo.
            autoBase = null;
            historyChanged();
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            // Mirror of undo: the current image goes back onto the undo list.
            undoList.add(resultBitmap.copy(Bitmap.Config.ARGB_8888, false));
            canvas.drawBitmap(redoList.remove(redoList.size() - 1), 0, 0, copyPaint);
            autoBase = null;
            historyChanged();
        }
    }

    /** Saves the current image for undo and returns that copy. */
    private Bitmap pushUndo() {
        // The returned copy also serves ThresholdTask as autoBase.
        Bitmap copy = resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        undoList.add(copy);
        if (undoList.size() > MAX_HISTORY) {
            undoList.remove(0);
        }
        // A new edit makes the redo snapshots stale.
        redoList.clear();
        autoBase = null;
        return copy;
    }

    private void historyChanged() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoRedoChanged(!undoList.isEmpty(), !redoList.isEmpty());
        }
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false, as in zoom mode, leaves the gesture to the parent.
        if (!drawingEnabled || mode == 0 || resultBitmap == null || isProcessing) {
            return false;
        }
        float x = event.getX();
        // The brush acts above the finger; with offset 100, a touch at y=500 works at y=400.
        float y = event.getY() - offset;
        Paint paint = mode == 4 ? restorePaint : erasePaint;
        // The width is the diameter, so radius 20 gives a 40 px stroke.
        paint.setStrokeWidth(radius * 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode == 1 || mode == 4) {
                    pushUndo();
                    // A zero-length line with a round cap paints a dot, so a tap without movement
                    // still erases or restores.
                    canvas.drawLine(x, y, x, y, paint);
                } else if (mode == 3) {
                    lassoPath = new Path();
                    lassoPath.moveTo(x, y);
                }
                if (actionListener != null) {
                    actionListener.onActionStarted(mode);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1 || mode == 4) {
                    // Each move joins the point of the previous event, which is saved at the end
                    // of every call.
                    canvas.drawLine(lastX, lastY, x, y, paint);
                } else if (mode == 3 && lassoPath != null) {
                    lassoPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (mode == 1 || mode == 4) {
                    historyChanged();
                } else if (mode == 2) {
                    // Kept in the static field so the threshold bar can re-run from the same seed.
                    touchPoint = new Point((int) x, (int) y);
                    isProcessing = true;
                    new ThresholdTask(touchPoint).execute(new Void[0]);
                } else if (mode == 3 && lassoPath != null) {
                    // The lasso is closed but stays outlined until setInsideCut applies it or the
                    // mode changes.
                    lassoPath.close();
                }
                if (actionListener != null) {
                    actionListener.onActionCompleted(mode);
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

    @Override
    protected void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        if (lassoPath != null) {
            viewCanvas.drawPath(lassoPath, cursorPaint);
        }
        if (touching && mode != 3) {
            // Auto mode shows a fixed 12 px ring because brush size plays no part in it.
            viewCanvas.drawCircle(lastX, lastY, mode == 2 ? 12 : radius, cursorPaint);
        }
    }

    /**
     * Auto erase: clears the area around the seed whose original colour lies within the threshold
     * of the seed's colour. Run again on the same seed (a threshold change), it starts over from
     * the image before that seed's first run.
     */
    public class ThresholdTask extends AsyncTask<Void, Void, int[]> {
        public final Point seed;
        private Bitmap base;
        private int width, height, tolerance;

        public ThresholdTask(Point seed) {
            this.seed = seed;
        }

        @Override
        protected void onPreExecute() {
            // For a seed off the bitmap, no snapshot or dialog is made and base stays null.
            // doInBackground then returns null, and onPostExecute only clears isProcessing.
            if (seed == null || resultBitmap == null || seed.x < 0 || seed.y < 0
                    || seed.x >= resultBitmap.getWidth() || seed.y >= resultBitmap.getHeight()) {
                return;
            }
            // A new seed, or history changed since, takes a fresh snapshot. The same seed reuses
            // the old one, so a threshold change replaces the last run's result instead of adding
            // to it.
            if (autoBase == null || !seed.equals(autoPoint)) {
                autoBase = pushUndo();
                autoPoint = seed;
            }
            base = autoBase;
            width = base.getWidth();
            height = base.getHeight();
            // Read on the UI thread, so moving the bar mid-run does not change this run.
            tolerance = threshold;
            dialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.r_auto_erasing), true);
        }

        @Override
        protected int[] doInBackground(Void... voids) {
            if (base == null) {
                return null;
            }
            int[] out = new int[width * height];
            int[] src = new int[width * height];
            // Output starts from the base, but colours are compared against the original source,
            // so pixels already erased still match by their original colour.
            base.getPixels(out, 0, width, 0, 0, width, height);
            sourceBitmap.getPixels(src, 0, width, 0, 0, width, height);
            int color = src[seed.y * width + seed.x];
            boolean[] seen = new boolean[width * height];
            // Sized to the pixel count, which is enough because a pixel is marked seen when pushed
            // and so is pushed at most once.
            int[] stack = new int[width * height];
            int top = 0;
            stack[top++] = seed.y * width + seed.x;
            seen[seed.y * width + seed.x] = true;
            while (top > 0) {
                int i = stack[--top];
                int c = src[i];
                // A pixel matches only if each of R, G and B is within tolerance; alpha is
                // ignored. With seed (200,100,50) and tolerance 30, (225,90,70) is cleared but
                // (240,100,50) is not. A non-matching pixel is not expanded, so the fill spreads
                // only through 4-connected matches.
                if (Math.abs(Color.red(c) - Color.red(color)) > tolerance || Math.abs(Color.green(c) - Color.green(color)) > tolerance
                        || Math.abs(Color.blue(c) - Color.blue(color)) > tolerance) {
                    continue;
                }
                out[i] = 0;
                int px = i % width;
                int py = i / width;
                // -1 marks a neighbour off the edge. The px checks stop i-1 or i+1 from wrapping
                // onto the next or previous row.
                int[] next = {px > 0 ? i - 1 : -1, px < width - 1 ? i + 1 : -1, py > 0 ? i - width : -1, py < height - 1 ? i + width : -1};
                for (int n : next) {
                    if (n >= 0 && !seen[n]) {
                        seen[n] = true;
                        stack[top++] = n;
                    }
                }
            }
            return out;
        }

        @Override
        protected void onPostExecute(int[] pixels) {
            if (pixels != null) {
                // Writes the whole array back, so the result becomes the base plus the cleared
                // region.
                resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                historyChanged();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Reset in every case so touches work again, even when nothing was erased.
            isProcessing = false;
        }
    }
}
