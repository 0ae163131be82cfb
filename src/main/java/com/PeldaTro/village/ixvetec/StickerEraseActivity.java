/*
 * Runs the screen where the user erases parts of an image through a BrushView, using eraser,
 * restore, auto, extract and zoom tools, with undo/redo, a switchable background picture and
 * offset, size and threshold seek bars. onCreate binds views and listeners, then one second later
 * draws the background and starts ImportBitmapTask on a worker thread behind a progress dialog;
 * until editorView is set, onClick answers every button except back with a toast. Tool buttons go
 * through selectTool for highlighting and panel visibility, then set the BrushView mode and decide
 * whether touches reach the brush or the zoom listener. Saving trims and scales the final bitmap
 * to outputWidth by outputHeight, combines it with sourceBitmap, and passes it back through a
 * static field chosen by the openFrom extra.
 */
package com.PeldaTro.village.ixvetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.activities.ArtActivity;
import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;
import com.PeldaTro.village.ixvetec.activities.DripActivity;
import com.PeldaTro.village.ixvetec.activities.Motion;
import com.PeldaTro.village.ixvetec.activities.NeonActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.activities.WingActivity;

import app.edit.BitmapUtils;
import app.edit.BrushSizeSeekListener;
import app.edit.DialogTextUtils;
import app.edit.EraseSeekTextFListener;
import app.edit.EraseSeekTextGListener;
import app.edit.ExtractOffsetSeekListener;
import app.edit.ImageResourceUpdater;
import app.edit.ImportBitmapTask;
import app.edit.PermissionActivity;
import app.edit.SharedGalleryState;
import app.edit.StickerEraseDismissListener;
import app.edit.ThresholdSeekListener;
import holder.ImageHolder;

/**
 * Most state is public or static so that the listener and task classes, and the activities that
 * open this screen, can read and write it directly. Static bitmaps outlive the instance, which is
 * why onDestroy recycles tempBitmap.
 */
public class StickerEraseActivity extends PermissionActivity implements View.OnClickListener {

    public RelativeLayout seekBarLayout;
    public SeekBar brushOffsetSeekBar, offsetSeekBar, extractOffsetSeekBar;
    public TextView brushOffsetText, offsetText, extractOffsetText;
    public int canvasWidth, canvasHeight;
    public BrushView editorView;
    public ImageView previewImage, undoButton, redoButton;
    public RelativeLayout mainLayout;
    public LinearLayout autoPanel, eraserPanel, lassoPanel, backButton, saveButton;
    public RelativeLayout insideCutLayout, outsideCutLayout, backgroundButton, autoButton, eraserButton, extractButton, zoomButton, restoreButton;
    public ImageView backgroundCover;
    public Bitmap sourceBitmap;
    public String openFrom;
    /**
     * Counts 1 to 6 and picks the next background on each tap; onCreate resets it to 1 because the
     * static value would otherwise carry over from an earlier instance.
     */
    public static int backgroundIndex = 1;
    public SeekBar sizeSeekBar;
    public SeekBar thresholdSeekBar;
    public TextView brushSizeText;
    /**
     * Set to false at the end of onCreate, once every listener is attached.
     */
    public boolean isLoading = true;
    public boolean isImageReady = false;

    /**
     * Target size of the saved cutout; both must be positive before save is tapped, because the
     * last scaling step cannot make a bitmap with a zero side.
     */
    public static int outputHeight;
    public static int outputWidth;
    /**
     * Holds the final result after save, and is also the value handed to the calling activity's
     * static field.
     */
    public static Bitmap savedBitmap;
    public static Bitmap tempBitmap;

    public static BitmapShader bitmapShader;

    /**
     * Highlights the chosen tool with mcolor1, resets the other five tool buttons to mcolor, and
     * shows the single options panel that tool uses. An id that matches none of the five branches
     * changes nothing. The background button has no branch here, so onClick highlights it itself.
     */
    @SuppressLint("WrongConstant")
    public final void selectTool( int i) {
        if (i == R.id.relativeLayoutEraser) {
            ((RelativeLayout) findViewById(R.id.relativeLayoutEraser)).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            ((RelativeLayout) findViewById(R.id.relativeLayoutAuto)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutExtract)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutRestore)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutZoom)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutBackground)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The seek bar stores the offset shifted by 150, so an offset of -150 sits at progress
            // 0 and an offset of 0 at progress 150; the offset listeners are expected to undo the
            // same shift.
            brushOffsetSeekBar.setProgress(this.editorView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.VISIBLE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoPanel.setVisibility(View.GONE);
        }
        if (i == R.id.relativeLayoutAuto) {
            ((RelativeLayout) findViewById(R.id.relativeLayoutEraser)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutAuto)).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            ((RelativeLayout) findViewById(R.id.relativeLayoutExtract)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutRestore)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutZoom)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutBackground)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The auto panel has its own offset bar, so it gets the same offset synced with the
            // same +150 shift.
            offsetSeekBar.setProgress(this.editorView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.VISIBLE);
            this.lassoPanel.setVisibility(View.GONE);
        }
        if (i == R.id.relativeLayoutRestore) {
            ((RelativeLayout) findViewById(R.id.relativeLayoutEraser)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutAuto)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutExtract)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutRestore)).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            ((RelativeLayout) findViewById(R.id.relativeLayoutZoom)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutBackground)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // Restore shares the eraser panel and its offset bar, so this branch mirrors the
            // eraser branch and differs only in which button is highlighted.
            brushOffsetSeekBar.setProgress(this.editorView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.VISIBLE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoPanel.setVisibility(View.GONE);
        }
        if (i == R.id.relativeLayoutExtract) {
            ((RelativeLayout) findViewById(R.id.relativeLayoutEraser)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutAuto)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutExtract)).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            ((RelativeLayout) findViewById(R.id.relativeLayoutRestore)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutZoom)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutBackground)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The extract panel also carries its own copy of the offset, synced the same way.
            extractOffsetSeekBar.setProgress(this.editorView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoPanel.setVisibility(View.VISIBLE);
        }
        if (i == R.id.relativeLayoutZoom) {
            ((RelativeLayout) findViewById(R.id.relativeLayoutEraser)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutAuto)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutExtract)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutRestore)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            ((RelativeLayout) findViewById(R.id.relativeLayoutZoom)).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            ((RelativeLayout) findViewById(R.id.relativeLayoutBackground)).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // Zoom has no options, so all three panels are hidden.
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Back never finishes directly; it always asks first in a dialog without a title.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog1 = new Dialog(StickerEraseActivity.this);
        dialog1.requestWindowFeature(1);
        dialog1.setContentView(R.layout.exit1);
        // The dialog's window is given a transparent background so that only the exit1 layout
        // shows.
        DialogTextUtils.setTextAndGetWindow((TextView) dialog1.findViewById(R.id.textView), "Do you want to exit this page?", 17, dialog1).setBackgroundDrawable(new ColorDrawable(0));
        TextView yesBtn = (TextView) dialog1.findViewById(R.id.button);
        TextView noBtn = (TextView) dialog1.findViewById(R.id.button1);
        // Yes closes the screen without setting a result, so the caller receives the default
        // cancelled result.
        yesBtn.setOnClickListener(view -> {
            int length = SharedGalleryState.currentIndex;
            finish();

        });
        // No only closes the dialog and keeps the user on this screen.
        noBtn.setOnClickListener(new CancelDialogListener(dialog1));
        dialog1.show();

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // editorView is not assigned anywhere in this class, so it is null until the import
        // finishes; before then only back works and every other tap shows the import warning.
        if (this.editorView == null && view.getId() != R.id.btn_back) {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), 0).show();
        }else {
            switch (view.getId()) {
                case R.id.btn_back:
                    onBackPressed();
                    return;

                case R.id.imageViewRedo:
                    // The non-cancelable dialog blocks further taps while the step runs.
                    ProgressDialog progressDialog1 = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                    progressDialog1.setCancelable(false);
                    // The worker thread posts the redo to the UI thread, since the view must
                    // change there, then sleeps 500 ms so the dialog stays up for at least that
                    // long before it is dismissed.
                    new Thread(() -> {
                        try {
                            runOnUiThread(() -> {
                                editorView.redo();
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        progressDialog1.dismiss();
                    }).start();
                    return;
                // Mirrors redo: the undo runs on the UI thread and the dialog closes after about
                // 500 ms.
                case R.id.imageViewUndo:
                    ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                    progressDialog.setCancelable(false);
                    new Thread(() -> {
                        try {
                            runOnUiThread(() -> {
                                editorView.undo();
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }).start();
                    return;

                // Chooses which side of the extract selection is kept; clearing both animations
                // stops any hint animation once the user has picked a side.
                case R.id.inside_cut_lay:
                    this.editorView.setInsideCut(true);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                case R.id.outside_cut_lay:
                    this.editorView.setInsideCut(false);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                // Each drawing tool turns drawing on and removes the zoom touch listener from
                // mainLayout, so touches reach the BrushView; only the mode number differs (eraser
                // 1, auto 2, extract 3, restore 4, zoom 0).
                case R.id.relativeLayoutAuto:
                    selectTool(R.id.relativeLayoutAuto);
                    this.editorView.setDrawingEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(2);
                    this.editorView.invalidate();
                   return;
                // Highlights the background button itself because selectTool has no branch for it.
                case R.id.relativeLayoutBackground:
                    ((RelativeLayout) findViewById(R.id.relativeLayoutBackground)).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    ((RelativeLayout) findViewById(R.id.relativeLayoutAuto)).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    ((RelativeLayout) findViewById(R.id.relativeLayoutEraser)).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    ((RelativeLayout) findViewById(R.id.relativeLayoutExtract)).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    ((RelativeLayout) findViewById(R.id.relativeLayoutRestore)).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    ((RelativeLayout) findViewById(R.id.relativeLayoutZoom)).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    // Cycle to the next background pattern
                    int backgroundRes;
                    // Each index shows one picture and moves on to the next, for example index 1
                    // shows tbg1 and becomes 2, and index 6 shows tbg and wraps to 1. Since
                    // onCreate shows tbg2 with the index set to 1, the first tap shows tbg1.
                    if (backgroundIndex == 1) {
                        backgroundIndex = 2;
                        backgroundRes = R.drawable.tbg1;
                    } else if (backgroundIndex == 2) {
                        backgroundIndex = 3;
                        backgroundRes = R.drawable.tbg2;
                    } else if (backgroundIndex == 3) {
                        backgroundIndex = 4;
                        backgroundRes = R.drawable.tbg3;
                    } else if (backgroundIndex == 4) {
                        backgroundIndex = 5;
                        backgroundRes = R.drawable.tbg4;
                    } else if (backgroundIndex == 5) {
                        backgroundIndex = 6;
                        backgroundRes = R.drawable.tbg5;
                    } else if (backgroundIndex == 6) {
                        backgroundIndex = 1;
                        backgroundRes = R.drawable.tbg;
                    } else {
                        // An index outside 1 to 6 leaves both the background and the index
                        // unchanged.
                        return;
                    }
                    // Clearing the old bitmap first drops the ImageView's reference to it before
                    // the new one, decoded to the canvas size, is attached.
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaledResource(this, backgroundRes, canvasWidth, canvasHeight));
                    BitmapUtils.loadResource(this, backgroundRes);
                    return;
                case R.id.relativeLayoutEraser:
                    selectTool(R.id.relativeLayoutEraser);
                    this.editorView.setDrawingEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(1);
                    this.editorView.invalidate();
                    return;
                case R.id.relativeLayoutExtract:
                    selectTool(R.id.relativeLayoutExtract);
                    this.editorView.setDrawingEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(3);
                    this.editorView.invalidate();
                   return;
                case R.id.relativeLayoutRestore:
                    selectTool(R.id.relativeLayoutRestore);
                    this.editorView.setDrawingEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(4);
                    this.editorView.invalidate();
                  return;
                // Zoom turns off drawing and hands touches on mainLayout to
                // TransformTouchListener2 for moving and scaling; the other tool cases undo this
                // by setting the listener back to null.
                case R.id.relativeLayoutZoom:
                    this.editorView.setDrawingEnabled(false);
                    this.mainLayout.setOnTouchListener(new TransformTouchListener2());
                    selectTool(R.id.relativeLayoutZoom);
                    this.editorView.setMODE(0);
                    this.editorView.invalidate();
                    return;
                case R.id.save_image_btn:
                    // A null final bitmap skips all processing and just closes the screen with no
                    // result set.
                    savedBitmap = this.editorView.getFinalBitmap();
                    if (savedBitmap!=null) {
                        try {
                            // For example, at a density of 3 the 42 dp margin is 126 px, so an
                            // output of 1000 by 800 gives a resize target of 1252 by 1052.
                            int margin = BitmapUtils.dpToPx(this, 42.0f);

                            // Fit into the output size padded by the margin, crop the margin away, then scale to the output size
                            savedBitmap = BitmapUtils.resizeBitmap(savedBitmap, outputWidth + margin + margin, outputHeight + margin + margin);
                            // Cuts the margin from every side, so 1252 by 1052 becomes 1000 by 800
                            // starting at (126, 126). The resized bitmap must be more than twice
                            // the margin wide and tall, or the crop size is not positive.
                            savedBitmap = Bitmap.createBitmap(savedBitmap, margin, margin, savedBitmap.getWidth() - (margin + margin), savedBitmap.getHeight() - (margin + margin));
                            // Forces the exact output size even when the resize did not land
                            // exactly on the padded target.
                            savedBitmap = Bitmap.createScaledBitmap(savedBitmap, outputWidth, outputHeight, true);
                            // Only OutOfMemoryError is caught around these steps; in that case the
                            // user stays on the screen and nothing is handed back.
                            savedBitmap = BitmapUtils.combineBitmaps(this.sourceBitmap, savedBitmap);

                            // A null openFrom ends processing without finishing, so the screen
                            // stays open.
                            if (this.openFrom != null){
                                // Each known caller receives the bitmap through its own static
                                // field and an OK result; the comparison ignores case.
                                if (this.openFrom.equalsIgnoreCase("openFromNeon")) {
                                    NeonActivity.erasedBitmap = savedBitmap;
                                    setResult(RESULT_OK);
                                }
                                else if (this.openFrom.equalsIgnoreCase("openFromDrip")) {
                                    DripActivity.erasedBitmap = savedBitmap;
                                    setResult(RESULT_OK);
                                }else if (this.openFrom.equalsIgnoreCase("openFromWing")) {
                                    WingActivity.erasedBitmap = savedBitmap;
                                    setResult(RESULT_OK);
                                }else if (this.openFrom.equalsIgnoreCase("openFromBG")) {
                                    BgChangeActivity.pendingBitmap = savedBitmap;
                                    setResult(RESULT_OK);
                                }else if (this.openFrom.equalsIgnoreCase("openFromMotion")) {
                                    Motion.erasedBitmap = savedBitmap;
                                    setResult(RESULT_OK);
                                }else if (this.openFrom.equalsIgnoreCase("openFromART")) {
                                    ArtActivity.erasedBitmap = savedBitmap;
                                    setResult(RESULT_OK);
                                }else if (this.openFrom.equalsIgnoreCase("openFromEdit")) {
                                    // The photo editor instead reads the shared ImageHolder
                                    // bitmap, and gets a "done" MESSAGE extra in the result
                                    // intent.
                                    if (savedBitmap!= null)
                                        ImageHolder.bitmap = savedBitmap;
                                    Intent toUse = new Intent(this, PhotoEditorActivity.class);
                                    toUse.putExtra("MESSAGE", "done");
                                    setResult(RESULT_OK, toUse);
                                }else {
                                    // An unrecognized openFrom value returns without finish, so
                                    // the screen stays open with savedBitmap already set.
                                    return;
                                }
                                finish();
                            }
                        } catch (OutOfMemoryError e2) {
                            e2.printStackTrace();
                        }
                    }else {
                        finish();
                    }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 removes the title bar; it has to come before setContentView, which is why it
        // is called here first.
        requestWindowFeature(1);
        // Flag 1024 makes the window fullscreen.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_eraser);
        // Read once here; the save branch uses it to decide where the result goes.
        openFrom = getIntent().getStringExtra("openFrom");
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);
        this.seekBarLayout = findViewById(R.id.relativeLayoutSeekBar);
        this.autoButton = findViewById(R.id.relativeLayoutAuto);
        this.eraserButton = findViewById(R.id.relativeLayoutEraser);
        this.restoreButton = findViewById(R.id.relativeLayoutRestore);
        this.extractButton = findViewById(R.id.relativeLayoutExtract);
        this.zoomButton = findViewById(R.id.relativeLayoutZoom);
        this.mainLayout = findViewById(R.id.main_rel);
        this.autoPanel = findViewById(R.id.linearLayoutAuto);
        this.eraserPanel = findViewById(R.id.linearLayoutEraser);
        this.lassoPanel = findViewById(R.id.lay_lasso_cut);
        this.insideCutLayout = findViewById(R.id.inside_cut_lay);
        this.outsideCutLayout = findViewById(R.id.outside_cut_lay);
        this.undoButton = findViewById(R.id.imageViewUndo);
        this.redoButton = findViewById(R.id.imageViewRedo);
        this.backButton = findViewById(R.id.btn_back);
        this.saveButton = findViewById(R.id.save_image_btn);
        this.backgroundButton = findViewById(R.id.relativeLayoutBackground);
        this.backgroundCover = findViewById(R.id.imageViewBackgroundCover);
        this.brushSizeText = findViewById(R.id.textViewBrushSize);
        this.brushOffsetText = findViewById(R.id.textViewBrushOffset);
        this.offsetText = findViewById(R.id.textViewOffset);
        this.extractOffsetText = findViewById(R.id.textViewExtractOffset);
        // Every button goes to onClick, which decides by view id.
        this.backButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Undo and redo start disabled because there is no history before an image is imported.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        this.eraserButton.setOnClickListener(this);
        this.autoButton.setOnClickListener(this);
        this.extractButton.setOnClickListener(this);
        this.zoomButton.setOnClickListener(this);
        this.restoreButton.setOnClickListener(this);
        this.insideCutLayout.setOnClickListener(this);
        this.outsideCutLayout.setOnClickListener(this);
        this.brushOffsetSeekBar = findViewById(R.id.seekBarBrushOffset);
        this.offsetSeekBar = findViewById(R.id.seekBarOffset);
        this.extractOffsetSeekBar = findViewById(R.id.seekBarExtractOffset);
        // Each offset bar and the size and threshold bars get a listener that holds this activity,
        // so those listeners can read and update its fields.
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(new EraseSeekTextFListener(this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new EraseSeekTextGListener(this));
        this.extractOffsetSeekBar.setOnSeekBarChangeListener(new ExtractOffsetSeekListener(this));
        this.sizeSeekBar = this.findViewById(R.id.seekBarSize);
        this.sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        this.thresholdSeekBar = this.findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
        this.isLoading = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        canvasWidth = displayMetrics.widthPixels;
        // The canvas is the full screen width and the screen height less 120 dp for the toolbars,
        // for example 2400 - 360 = 2040 px at a density of 3. The backgrounds are decoded to this
        // size.
        canvasHeight = i - BitmapUtils.dpToPx(StickerEraseActivity.this, 120.0f);
        backgroundIndex = 1;
        // The one-second delay defers the background decode and the import until after the layout
        // is shown.
        mainLayout.postDelayed(() -> {
            // The first background shown is tbg2, while backgroundIndex is 1.
            backgroundCover.setImageBitmap(BitmapUtils.decodeScaledResource(StickerEraseActivity.this, R.drawable.tbg2, canvasWidth, canvasHeight));
            BitmapUtils.loadResource(StickerEraseActivity.this, R.drawable.tbg2);

            isImageReady = false;

            ProgressDialog progressDialog = ProgressDialog.show(StickerEraseActivity.this, "", getResources().getString(R.string.importing_image), true);
            progressDialog.setCancelable(false);
            // ImportBitmapTask runs off the UI thread and gets the dialog so it can dismiss it;
            // the dismiss listener then continues setup on the UI thread.
            new Thread(new ImportBitmapTask(StickerEraseActivity.this, progressDialog)).start();
            (progressDialog).setOnDismissListener(new StickerEraseDismissListener(StickerEraseActivity.this));

        },    1000);
    }

    /**
     * Lets worker threads change an ImageView's image and enabled state by posting the change to
     * the UI thread.
     */
    public void updateImageAsync(final ImageView imageView, final int resId, boolean enabled) {
        runOnUiThread(new ImageResourceUpdater(imageView, resId, enabled));
    }

    @Override
    public void onDestroy() {
        // tempBitmap is static, so it would outlive this activity; recycling and clearing it frees
        // the pixels and stops a later instance from using a recycled bitmap.
        if (tempBitmap != null) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
        try {
            // The editor's dialog is dismissed only when the activity is not finishing, so a
            // destroy from a configuration change does not leave the window attached.
            if (!isFinishing()) {
                Dialog dialog = this.editorView.dialog;
                if (dialog != null && dialog.isShowing()) {
                    this.editorView.dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
