/*
 * Holds the photo fitted to the screen (originalBitmap), a working copy with strokes applied
 * (currentBitmap), and the bitmap DrawView shows (displayBitmap), which is drawn through
 * editCanvas. DrawView records each finger stroke as a path with its mode, size and offset in
 * parallel lists, and paints each segment live on both currentBitmap and displayBitmap.
 * redrawImage rebuilds currentBitmap by replaying every recorded stroke over a fresh copy of the
 * original, so changes to the recorded lists only show up through it. The bitmaps exist only after
 * the image area is laid out. Listener classes drive the buttons through the public fields and
 * methods.
 */
package com.PeldaTro.village.ixvetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.edit.BGRemoverEraseClickListener;
import app.edit.BGRemoverPanClickListener;
import app.edit.BGRemoverToggleClickListener;
import app.edit.BackPressListener;
import app.edit.BitmapUtils;
import app.edit.DialogTextUtils;
import app.edit.ExitWarningClickListener;
import app.edit.RedoClickListener;
import app.edit.RepairClickListener;
import app.edit.ResetClickListener;
import app.edit.SharedGalleryState;
import app.edit.UndoClickListener;
import base.BaseActivity;

/**
 * Background eraser of the frame editors: erase or restore (toggle) the photo's background by
 * hand, repair over a green-tinted original, pan and zoom, undo/redo, reset; save trims the
 * transparent borders and hands the image back to the editor named by SharedGalleryState.stepCount
 * (1 ColorsView, 2 ColorsView1, 3 landframes, 4 landView) through its static photo view, as
 * SuitBlur hands its result back.
 * Tools (selectTool): 0 none, 2 repair, 4 erase, 5 pan. Brush modes (DrawView): 0 off, 1 repair,
 * 2 erase or restore. Recorded stroke modes: 0 erase, 1 restore.
 */
public class BGRemoverActivity extends BaseActivity {
    /**
     * Public so the separate click listener classes can show and hide these panels.
     */
    public View sizePanel, offsetPanel, thresholdPanel, toolsPanel, controlsLayout, toggleIcon, eraseLabel, restoreLabel,
            bottomBar, repairLayout, brushOptionsLayout, autoLayout, lassoLayout, eraseLayout;
    public View eraseButton, toolButton, panButton, undoButton, redoButton;
    public TextView undoCountText, redoCountText;
    public FrameLayout imageLayout;
    public PanLayout panView;
    public DrawView brushView;
    public Dialog warningDialog;
    /** The photo fitted to the screen; currentBitmap is it with the strokes applied. */
    public Bitmap originalBitmap, currentBitmap, resultBitmap;
    /** What brushView shows, drawn through editCanvas (in repair: original, green tint, edit). */
    public Bitmap displayBitmap;
    public Canvas editCanvas;
    /**
     * mode and selectedTool hold the tool number given to selectTool; currentMode is 2 while
     * repair is active and 0 otherwise.
     */
    public int mode, currentMode, selectedTool;
    /**
     * brushSize is the stroke width in pixels. offset is how many pixels above the finger a stroke
     * lands.
     */
    public int brushSize = 40, offset;
    public boolean modeChanged, eraseEnabled = true, hasEdits, isDrawing, panEnabled;
    /**
     * The lists are parallel: entry i of paths goes with entry i of pathModes, pathSizes and
     * pathOffsets, and the redo lists match the same way. Adding or removing in only some of them
     * would make redrawImage read mismatched or missing entries.
     */
    public final ArrayList<Path> paths = new ArrayList<>(), redoPaths = new ArrayList<>();
    public final ArrayList<Integer> pathModes = new ArrayList<>(), pathSizes = new ArrayList<>(), pathOffsets = new ArrayList<>();
    public final ArrayList<Integer> redoModes = new ArrayList<>(), redoSizes = new ArrayList<>(), redoOffsets = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_remover);
        // With no frame photo there is nothing to edit, so the activity closes before any view
        // setup.
        if (SharedGalleryState.frameBitmap == null) {
            Toast.makeText(this, R.string.import_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        sizePanel = findViewById(R.id.bgr_size_panel);
        offsetPanel = findViewById(R.id.bgr_offset_panel);
        thresholdPanel = findViewById(R.id.bgr_threshold_panel);
        toolsPanel = findViewById(R.id.bgr_tools);
        controlsLayout = findViewById(R.id.bgr_controls);
        toggleIcon = findViewById(R.id.bgr_toggle_icon);
        eraseLabel = findViewById(R.id.bgr_erase_label);
        restoreLabel = findViewById(R.id.bgr_restore_label);
        bottomBar = findViewById(R.id.bgr_hint);
        repairLayout = findViewById(R.id.bgr_repair_hint);
        brushOptionsLayout = findViewById(R.id.bgr_brush_options);
        autoLayout = findViewById(R.id.bgr_auto);
        lassoLayout = findViewById(R.id.bgr_lasso);
        eraseLayout = findViewById(R.id.bgr_erase_layout);
        eraseButton = findViewById(R.id.bgr_erase);
        toolButton = findViewById(R.id.bgr_repair);
        panButton = findViewById(R.id.bgr_pan);
        undoButton = findViewById(R.id.bgr_undo);
        redoButton = findViewById(R.id.bgr_redo);
        undoCountText = findViewById(R.id.bgr_undo_count);
        redoCountText = findViewById(R.id.bgr_redo_count);
        findViewById(R.id.bgr_back).setOnClickListener(new BackPressListener(this));
        findViewById(R.id.bgr_reset).setOnClickListener(new ExitWarningClickListener(this));
        findViewById(R.id.bgr_save).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.bgr_toggle).setOnClickListener(new BGRemoverToggleClickListener(this));
        eraseButton.setOnClickListener(new BGRemoverEraseClickListener(this));
        toolButton.setOnClickListener(new RepairClickListener(this));
        panButton.setOnClickListener(new BGRemoverPanClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        // Undo and redo start disabled and dimmed; the first finished stroke enables undo.
        for (View view : new View[]{undoButton, redoButton}) {
            view.setEnabled(false);
            view.setAlpha(0.5f);
        }
        ((SeekBar) findViewById(R.id.bgr_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar adds 10, so progress 0 gives a 10-pixel brush and the width is never
                // zero.
                brushSize = progress + 10;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        ((SeekBar) findViewById(R.id.bgr_offset)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                offset = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        final ViewGroup imageArea = findViewById(R.id.bgr_image_area);
        panView = new PanLayout(this);
        // Index 0 puts the pan layout beneath the image area's other children.
        imageArea.addView(panView, 0, new FrameLayout.LayoutParams(-1, -1));
        imageLayout = new FrameLayout(this);
        // -2 is WRAP_CONTENT, so imageLayout takes the size of the drawing view and sits centred.
        panView.addView(imageLayout, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        brushView = new DrawView(this);
        // The photo is fitted to the image area once that is laid out.
        imageArea.post(new Runnable() {
            public void run() {
                // The fitted photo becomes an immutable ARGB_8888 original, the source for restore
                // strokes and rebuilds; the two copies below are mutable so strokes can be drawn
                // on them.
                originalBitmap = BitmapUtils.resizeBitmap(SharedGalleryState.frameBitmap, imageArea.getWidth(), imageArea.getHeight())
                        .copy(Bitmap.Config.ARGB_8888, false);
                currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                displayBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // DENSITY_NONE stops the canvas from scaling the bitmap by screen density, so it
                // draws pixel for pixel.
                displayBitmap.setDensity(Bitmap.DENSITY_NONE);
                editCanvas = new Canvas(displayBitmap);
                // Sizing the drawing view to the bitmap makes touch coordinates equal the bitmap's
                // pixel coordinates.
                imageLayout.addView(brushView, new FrameLayout.LayoutParams(originalBitmap.getWidth(), originalBitmap.getHeight()));
            }
        });
    }

    public void clearHistory() {
        paths.clear();
        pathModes.clear();
        pathSizes.clear();
        pathOffsets.clear();
        redoPaths.clear();
        redoModes.clear();
        redoSizes.clear();
        redoOffsets.clear();
    }

    public void selectTool(int tool) {
        // Has to be worked out before currentMode is overwritten below.
        boolean leavingRepair = currentMode == 2 && tool != 2;
        mode = tool;
        selectedTool = tool;
        // Only tool 2 (repair) sets currentMode to 2; erase (4), pan (5) and none (0) all set it
        // to 0.
        currentMode = tool == 2 ? 2 : 0;
        int on = getResources().getColor(R.color.mcolor1), off = getResources().getColor(R.color.mcolor);
        eraseButton.setBackgroundColor(tool == 4 ? on : off);
        toolButton.setBackgroundColor(tool == 2 ? on : off);
        panButton.setBackgroundColor(tool == 5 ? on : off);
        // The erase button stops taking clicks while erase is the active tool.
        eraseButton.setClickable(tool != 4);
        if (leavingRepair) {
            repairLayout.setVisibility(View.GONE);
            // Rebuilds the image without the green repair overlay.
            redrawImage(false);
        }
    }

    public void setPanelVisible(boolean visible) {
        repairLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void resetPanels() {
        controlsLayout.setVisibility(View.INVISIBLE);
        setPanelVisible(false);
        panView.setPan(false);
        panEnabled = false;
    }

    public void resetButtons() {
        eraseButton.setClickable(true);
        eraseLabel.setVisibility(View.INVISIBLE);
        restoreLabel.setVisibility(View.INVISIBLE);
        toggleIcon.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 0 uses CLEAR, which makes the pixels under the stroke transparent. Any other mode uses
     * SRC with a shader over originalBitmap, which paints back the original pixels at the same
     * positions and so restores them.
     */
    private Paint strokePaint(int strokeMode, int size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        if (strokeMode == 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        return paint;
    }

    /** Draws a finger path, moved up by its offset, onto canvas. */
    private void drawStroke(Canvas canvas, Path path, int strokeMode, int size, int pathOffset) {
        canvas.save();
        // The negative translate moves the path up by its offset, onto the spot where the brush
        // ring is drawn.
        canvas.translate(0, -pathOffset);
        canvas.drawPath(path, strokePaint(strokeMode, size));
        canvas.restore();
    }

    /** Rebuilds currentBitmap from the original and the recorded strokes, and shows it. */
    public void redrawImage(boolean repairView) {
        // Starts from a fresh copy of the original each time and replays the strokes in their
        // recorded order, so a restore stroke made after an erase brings those pixels back.
        currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(currentBitmap);
        for (int i = 0; i < paths.size(); i++) {
            drawStroke(canvas, paths.get(i), pathModes.get(i), pathSizes.get(i), pathOffsets.get(i));
        }
        // Clears all of displayBitmap first, so nothing from the previous view is left behind.
        editCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (repairView) {
            editCanvas.drawBitmap(originalBitmap, 0, 0, null);
            // In repair view, the original is drawn with a green tint at alpha 150, so erased
            // areas show the tinted original through the transparent parts of currentBitmap drawn
            // on top.
            editCanvas.drawColor(Color.argb(150, 0, 255, 20));
        }
        editCanvas.drawBitmap(currentBitmap, 0, 0, null);
        brushView.invalidate();
    }

    /** Hands resultBitmap to the calling editor and closes. */
    public void saveResult() {
        // resultBitmap has to be set before this is called. A stepCount other than 1 to 4 only
        // updates frameBitmap.
        SharedGalleryState.frameBitmap = resultBitmap;
        if (SharedGalleryState.stepCount == 1) {
            ColorsView.backImageView.setImageBitmap(resultBitmap);
        } else if (SharedGalleryState.stepCount == 2) {
            ColorsView1.backImage.setImageBitmap(resultBitmap);
        } else if (SharedGalleryState.stepCount == 3) {
            landframes.backImage.setImageBitmap(resultBitmap);
        } else if (SharedGalleryState.stepCount == 4) {
            landView.backImage.setImageBitmap(resultBitmap);
        }
        // stepCount goes back to 0 once the result has been handed over.
        SharedGalleryState.stepCount = 0;
        finish();
    }

    /** The smallest part of the bitmap that holds all its non-transparent pixels, as a new bitmap. */
    public static Bitmap trimBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bounds start out inverted, so the first pixel that is not transparent sets all four
        // of them.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The unsigned shift leaves only the alpha byte, so high alpha values do not come
                // out negative, and any nonzero alpha counts as content.
                if (pixels[y * width + x] >>> 24 != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // A right bound still below 0 means no pixel had any alpha, so the whole bitmap is copied
        // instead of trimmed.
        if (right < 0) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // Content spanning x 10 to 89 and y 5 to 44 gives an 80 × 40 bitmap taken from (10, 5).
        Bitmap trimmed = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        // createBitmap can return the source itself when the region covers the whole image;
        // copying then means the result is always a separate immutable bitmap.
        return trimmed == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : trimmed;
    }

    @Override
    public void onBackPressed() {
        // With no strokes recorded, back leaves without asking.
        if (!hasEdits) {
            finish();
            return;
        }
        final Dialog dialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.exit1);
        DialogTextUtils.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView), "Do you want to exit this page?", 17, dialog)
                .setBackgroundDrawable(new ColorDrawable(0));
        dialog.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.button1).setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }

    /** The image's container: while pan is on, drags and pinches move and zoom the image. */
    public static final class PanLayout extends FrameLayout {
        public PanLayout(Context context) {
            super(context);
        }

        public void setPan(boolean pan) {
            // The listener goes on the first child, imageLayout; passing false removes it so drags
            // no longer move the image.
            getChildAt(0).setOnTouchListener(pan ? new TransformTouchListener2() : null);
        }
    }

    /** Shows displayBitmap and turns finger strokes into recorded erase/restore/repair paths. */
    public final class DrawView extends View {
        /**
         * 0 off, 1 repair, 2 erase or restore.
         */
        private int brushMode;
        private Path path;
        private int strokeMode;
        private float lastX, lastY;
        private Canvas workCanvas;

        public DrawView(Context context) {
            super(context);
        }

        public void setMode(int brushMode) {
            this.brushMode = brushMode;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (displayBitmap != null) {
                canvas.drawBitmap(displayBitmap, 0, 0, null);
            }
            // While a stroke is in progress, a red ring the size of the brush marks where the
            // stroke lands, offset above the finger.
            if (isDrawing) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                paint.setColor(Color.RED);
                canvas.drawCircle(lastX, lastY - offset, brushSize / 2f, paint);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With the brush off or the bitmaps not yet built, touches are not consumed, so the
            // enclosing views can take them.
            if (brushMode == 0 || displayBitmap == null) {
                return false;
            }
            float x = event.getX(), y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path = new Path();
                    path.moveTo(x, y);
                    // Repair always restores. In erase-or-restore mode, eraseEnabled picks erase
                    // (0) or restore (1) for the whole stroke.
                    strokeMode = brushMode == 1 || !eraseEnabled ? 1 : 0;
                    workCanvas = new Canvas(currentBitmap);
                    isDrawing = true;
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move or up without a preceding down has no path and is ignored.
                    if (path == null) {
                        break;
                    }
                    // Each move paints only the new segment from the last point, while path keeps
                    // growing into the full stroke for later replay.
                    Path segment = new Path();
                    segment.moveTo(lastX, lastY);
                    segment.lineTo(x, y);
                    path.lineTo(x, y);
                    drawStroke(workCanvas, segment, strokeMode, brushSize, offset);
                    // The segment is painted on both currentBitmap and the shown bitmap, so they
                    // stay in step without a full rebuild.
                    drawStroke(editCanvas, segment, strokeMode, brushSize, offset);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (path == null) {
                        break;
                    }
                    isDrawing = false;
                    // The stroke's mode, size and offset are stored as they were at release, so
                    // later changes to the bars do not alter it on replay.
                    paths.add(path);
                    pathModes.add(strokeMode);
                    pathSizes.add(brushSize);
                    pathOffsets.add(offset);
                    path = null;
                    // A new stroke clears all four redo lists, which discards the redo history.
                    redoPaths.clear();
                    redoModes.clear();
                    redoSizes.clear();
                    redoOffsets.clear();
                    undoButton.setEnabled(true);
                    undoButton.setAlpha(1.0f);
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.5f);
                    // The undo count shows how many strokes are recorded.
                    undoCountText.setText(Integer.toString(paths.size()));
                    redoCountText.setText("0");
                    hasEdits = true;
                    // hasEdits makes back ask before leaving.
                    modeChanged = true;
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }
    }
}
