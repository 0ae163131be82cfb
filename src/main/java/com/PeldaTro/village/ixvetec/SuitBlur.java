/*
 * An Android activity for blur editing: it shows a blurred copy of the shared frame bitmap behind
 * the static erase editor, and the buttons switch the editor between modes, step through its pixel
 * history, or reset it. Seek bars set the erase size, the blur radius and two values whose changes
 * clear a shared flag. To finish, the code renders the whole layout into a bitmap. That bitmap
 * either goes back into the shared state and onto one of four views picked by the shared scale
 * value, or is saved as a PNG to the gallery. Undo, redo and reset must keep the editor's history,
 * index and flip list in step, and mirror the source bitmap again whenever a mirrored step is
 * crossed.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import base.BaseActivity;
import app.edit.BitmapLoadLayoutListener;
import app.edit.DialogTextUtils;
import app.edit.EraseView;
import app.edit.SharedGalleryState;
import app.edit.SuitBlurSetupRunnable;

public class SuitBlur extends BaseActivity {
    /**
     * Static, so that listener classes such as EraseOffsetListener and the other edit helpers
     * reach the same editor through the class without holding this activity.
     */
    public static EraseView editor;
    public Bitmap originalBitmap;

    public LinearLayout mainPanel, secondaryPanel, importButton, repairButton,
            undoButton, redoButton, magicButton, eraseButton, barsPanel, resetButton;
    public SeekBar eraseSizeBar;
    public SeekBar smoothBar, offsetBar, autoErasePortionBar;
    public int touchX, touchY;
    public RelativeLayout mainLayout;
    public ImageView blurImageView;

    /**
     * Holds the bitmap that the most recent saveImage call wrote out; it is always taken from the
     * shared maskBitmap.
     */
    public Bitmap savedBitmap;

    /**
     * Posts SuitBlurSetupRunnable to the layout's message queue. The setup therefore runs after
     * the current call stack returns, not during this call.
     */
    public static void scheduleSetup(SuitBlur blur) {
        float density = blur.getResources().getDisplayMetrics().density;
        // finish the setup on the layout's message queue
        blur.mainLayout.post(new SuitBlurSetupRunnable(blur));
    }

    /**
     * Finds the views and wires every listener. The undo and redo buttons start disabled because
     * there is no history yet. The blur, layout-listener and capture paths only do work when the
     * shared frameBitmap exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur1);

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Empties the app cache, and the cache directory itself is deleted as the last step.
            // Any exception is swallowed so that startup continues.
            deleteRecursively(getCacheDir());
        } catch (Exception ignored) {
        }
        importButton = findViewById(R.id.imprt);
        magicButton = findViewById(R.id.magic);
        repairButton = findViewById(R.id.repair);
        eraseButton = findViewById(R.id.erase);
        blurImageView = findViewById(R.id.imageblur);
        eraseButton.setBackgroundResource(R.drawable.blurstickerslc);
        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eraseButton.setBackgroundResource(R.drawable.blurstickerslc);
                magicButton.setBackgroundResource(0);
                repairButton.setBackgroundResource(0);
                importButton.setBackgroundResource(0);
                // Every mode button has the same guard: with no frame bitmap it only changes the
                // button highlights and leaves the editor and the panels alone.
                if (SharedGalleryState.frameBitmap != null) {
                    editor.setOnTouchListener(null);
                    // Erase and repair (mode 1) show the main panel, while the magic button (mode
                    // 2) shows the secondary panel instead.
                    editor.setMode(0);
                    mainPanel.setVisibility(View.VISIBLE);
                    barsPanel.setVisibility(View.VISIBLE);
                    secondaryPanel.setVisibility(View.GONE);
                }
            }
        });

        magicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                magicButton.setBackgroundResource(R.drawable.blurstickers);
                eraseButton.setBackgroundResource(0);
                repairButton.setBackgroundResource(0);
                importButton.setBackgroundResource(0);
                if (SharedGalleryState.frameBitmap != null) {
                    editor.setOnTouchListener(null);
                    editor.setMode(2);
                    secondaryPanel.setVisibility(View.VISIBLE);
                    barsPanel.setVisibility(View.VISIBLE);
                    mainPanel.setVisibility(View.GONE);
                    // Entering magic mode greys out undo and redo. Only the undo, redo and update
                    // paths turn them back on.
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5f);
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.5f);
                }
            }
        });

        repairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repairButton.setBackgroundResource(R.drawable.blurstickers);
                eraseButton.setBackgroundResource(0);
                magicButton.setBackgroundResource(0);
                importButton.setBackgroundResource(0);
                if (SharedGalleryState.frameBitmap != null) {
                    editor.setOnTouchListener(null);
                    editor.setMode(1);
                    mainPanel.setVisibility(View.VISIBLE);
                    barsPanel.setVisibility(View.VISIBLE);
                    secondaryPanel.setVisibility(View.GONE);
                }
            }
        });
        mainLayout = findViewById(R.id.mainLayout);

        final Context cont = getApplicationContext();

        new ProgressDialog(cont);

        cont.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        redoButton = findViewById(R.id.redo);
        undoButton = findViewById(R.id.undo);
        resetButton = findViewById(R.id.reset);
        undoButton.setEnabled(false);
        undoButton.setAlpha(0.5f);
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.5f);
        eraseSizeBar = findViewById(R.id.sbEraseSize);
        smoothBar = findViewById(R.id.sb_Smooth);
        offsetBar = findViewById(R.id.sb_Offset);
        autoErasePortionBar = findViewById(R.id.sb_AutoErasePortion);
        barsPanel = findViewById(R.id.bars);
        barsPanel.setOnClickListener(new BarsClickListener());
        // The background gets a fixed blur radius of 10 at start. The smooth bar replaces this
        // image later.
        if (SharedGalleryState.frameBitmap != null) {
            Bitmap blurImg = blurBitmap(this, SharedGalleryState.frameBitmap, 10);
            blurImageView.setImageBitmap(blurImg);
        }


        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("TAG", "onClickRedo");
                Log.d(editor.tag, "Redo: " + editor.sourcePixels);
                // Runs before the history is read, in each of undo, redo and reset.
                EraseView.prepareHistoryStep();
                ArrayList<int[]> history = editor.history;
                // Redo moves forward only while a later snapshot exists. For example, with 3
                // snapshots and historyIndex 1 it moves to 2; at index 2 nothing changes.
                if (history != null && history.size() > 0 && editor.historyIndex < editor.history.size() - 1) {
                    editor.historyIndex++;
                    // flipHistory runs parallel to history, and entry i is true when step i
                    // mirrored the source. The pixel snapshots only restore the canvas, so the
                    // source mirror has to be replayed separately here.
                    if (editor.flipHistory.get(editor.historyIndex)) {
                        // mirror the source bitmap horizontally
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap source = editor.sourceBitmap;
                        // The matrix with scale (-1, 1) produces a horizontally mirrored copy.
                        // sourcePixels is then refreshed so that the array matches the mirrored
                        // bitmap. The array must hold at least width × height ints.
                        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                                editor.sourceBitmap.getHeight(), matrix, true);
                        editor.sourceBitmap = flipped;
                        flipped.getPixels(editor.sourcePixels, 0, flipped.getWidth(), 0, 0,
                                editor.sourceBitmap.getWidth(), editor.sourceBitmap.getHeight());
                    }
                    // The snapshot is written with stride bitmapWidth, so each history array must
                    // hold bitmapWidth × bitmapHeight pixels.
                    editor.canvasBitmap.setPixels(editor.history.get(editor.historyIndex), 0, editor.bitmapWidth,
                            0, 0, editor.bitmapWidth, editor.bitmapHeight);
                    editor.invalidate();
                }
                // After a redo the index is at least 1, so updateUndoButton enables undo.
                // updateRedoButton disables redo again once the last snapshot is reached.
                updateUndoButton();
                updateRedoButton();
            }
        });

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickUndo");
                Log.d(editor.tag, "Undo: " + editor.sourcePixels);
                EraseView.prepareHistoryStep();
                ArrayList<int[]> history = editor.history;
                // Undo stops at index 0, the first snapshot. For example, index 2 goes to 1, and
                // index 0 does nothing.
                if (history != null && history.size() > 0 && editor.historyIndex > 0) {
                    editor.historyIndex--;
                    // The flag checked is the one at the step being undone (index + 1). Mirroring
                    // a second time restores the orientation that step had changed.
                    if (editor.flipHistory.get(editor.historyIndex + 1)) {
                        // mirror the source bitmap horizontally
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap source = editor.sourceBitmap;
                        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                                editor.sourceBitmap.getHeight(), matrix, true);
                        editor.sourceBitmap = flipped;
                        flipped.getPixels(editor.sourcePixels, 0, flipped.getWidth(), 0, 0,
                                editor.sourceBitmap.getWidth(), editor.sourceBitmap.getHeight());
                    }
                    editor.canvasBitmap.setPixels(editor.history.get(editor.historyIndex), 0, editor.bitmapWidth,
                            0, 0, editor.bitmapWidth, editor.bitmapHeight);
                    editor.invalidate();
                }
                // Undo is set in both directions here because updateUndoButton only ever enables
                // the button and never disables it. Without this, undo would stay active at index
                // 0.
                ArrayList<int[]> currentHistory = editor.history;
                if (currentHistory != null && currentHistory.size() > 0 && editor.historyIndex > 0){
                    Log.e("TAG", "if");
                    undoButton.setEnabled(true);
                    undoButton.setAlpha(1f);
                }else {
                    Log.e("TAG", "else");
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5f);
                }
                updateUndoButton();
                updateRedoButton();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                if (SharedGalleryState.frameBitmap != null) {
                    Log.d(editor.tag, "reset: " + String.valueOf(editor.history.get(editor.historyIndex)));
                    Log.d(editor.tag, "reset: " + editor.history.size());
                    EraseView.prepareHistoryStep();
                    boolean mirrored = false;
                    // Mirrors undo the effect of one another in pairs, so only the parity of the
                    // flipped steps up to the current index matters. For example, flips at steps 2
                    // and 3 with index 4 toggle twice, end false, and no mirror is applied.
                    for (int i = 1; i <= editor.historyIndex; i++) {
                        if (editor.flipHistory.get(i)) {
                            mirrored = !mirrored;
                        }
                    }
                    editor.historyIndex = 0;
                    new Matrix().preScale(-1.0f, 1.0f);
                    if (mirrored) {
                        // mirror the source bitmap back to its starting orientation
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap source = editor.sourceBitmap;
                        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                                source.getHeight(), matrix, true);
                        editor.sourceBitmap = flipped;
                        flipped.getPixels(editor.sourcePixels, 0, flipped.getWidth(), 0, 0,
                                flipped.getWidth(), flipped.getHeight());
                    }
                    // The canvas is pointed back at the initial bitmap, and the first snapshot is
                    // then written into it. From here on, both the canvas and the source match the
                    // first history entry.
                    editor.canvasBitmap = editor.initialBitmap;
                    editor.canvasBitmap.setPixels(editor.history.get(0), 0, editor.bitmapWidth,
                            0, 0, editor.bitmapWidth, editor.bitmapHeight);
                    editor.invalidate();
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5f);
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.5f);
                    // setProgress reports to listeners only when the value changes.
                    // setEraseOffset(30) is called directly so that the editor gets 30 even when
                    // the size bar already shows 30. Setting the smooth bar to 0 re-blurs with
                    // radius 1 if it had moved.
                    autoErasePortionBar.setProgress(5);
                    eraseSizeBar.setProgress(30);
                    editor.setEraseOffset(30);
                    smoothBar.setProgress(0);
                    offsetBar.setProgress(0);
                }

            }
        });

        if (SharedGalleryState.frameBitmap != null) {
            final ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // The listener is added only while the observer is alive. It then gets layout
                // callbacks once mainLayout has been measured.
                viewTreeObserver.addOnGlobalLayoutListener(new BitmapLoadLayoutListener(this));
            }
        }

        // Keeps a reference to the shared frame bitmap as it was when the activity opened.
        originalBitmap = SharedGalleryState.frameBitmap;

        // Handle back
        final LinearLayout back = findViewById(R.id.imgback);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the back button through onBackPressed, so it shows the same save prompt as
                // the system back action.
                onBackPressed();

            }

        });


        // Renders the edited result into the shared frameBitmap, hands it to the view chosen by
        // the shared scale value, and closes the activity. Nothing is written to storage on this
        // path.
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.setMode(4);

                if (SharedGalleryState.frameBitmap != null ) {

                    Bitmap finalBitmap = editor.getResultBitmap();
                    Bitmap newbit = Bitmap.createBitmap(finalBitmap, 0,
                            0, finalBitmap.getWidth(), finalBitmap.getHeight());

                    mainLayout.setDrawingCacheEnabled(true) ;
                    mainLayout.buildDrawingCache() ;
                    blurImageView.setDrawingCacheEnabled(true);
                    blurImageView.buildDrawingCache();
                    Bitmap bitmap1 ;
                    Bitmap bitmap2 ;
                    bitmap1 = mainLayout.getDrawingCache();
                    bitmap2 = blurImageView.getDrawingCache();
                    // captureLayout draws the whole mainLayout, which is the blurred background
                    // plus the editor, into a new bitmap. That bitmap becomes the result.
                    Bitmap bitmap = captureLayout(mainLayout);
                    Bitmap overlap = Bitmap.createBitmap(bitmap1, 0,
                            0, bitmap1.getWidth(), bitmap1.getHeight());

                    blurImageView.destroyDrawingCache();


                    SharedGalleryState.frameBitmap = bitmap;
                    Log.i("Ads not loaded", "Ads not loaded");

                    editor.setMode(0);
                    // Values 1–4 each pick a static image view from another screen to receive the
                    // new frame, and scale is reset to 0 afterwards. With any other value no view
                    // is updated, but the activity still finishes.
                    if (SharedGalleryState.scale == 1) {
                        SharedGalleryState.scale = 0;
                        ColorsView.backImageView.setImageBitmap(SharedGalleryState.frameBitmap);
                    } else if (SharedGalleryState.scale == 2) {
                        SharedGalleryState.scale = 0;
                        ColorsView1.backImage.setImageBitmap(SharedGalleryState.frameBitmap);
                    } else if (SharedGalleryState.scale == 3) {
                        SharedGalleryState.scale = 0;
                        landView.backImage.setImageBitmap(SharedGalleryState.frameBitmap);
                    } else if (SharedGalleryState.scale == 4) {
                        SharedGalleryState.scale = 0;
                        landframes.backImage.setImageBitmap(SharedGalleryState.frameBitmap);
                    }
                    finish();
                }

            }

        });

        final LinearLayout download = findViewById(R.id.done);

        // Performs the same capture as import, but the result goes to storage and the activity
        // stays open for more editing.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.setMode(4);

                if (SharedGalleryState.frameBitmap != null) {

                    Bitmap finalBitmap = editor.getResultBitmap();
                    Bitmap newbit = Bitmap.createBitmap(finalBitmap, 0,
                            0, finalBitmap.getWidth(), finalBitmap.getHeight());

                    mainLayout.setDrawingCacheEnabled(true) ;
                    mainLayout.buildDrawingCache() ;
                    blurImageView.setDrawingCacheEnabled(true);
                    blurImageView.buildDrawingCache();
                    Bitmap bitmap1 ;
                    Bitmap bitmap2 ;
                    bitmap1 = mainLayout.getDrawingCache();
                    bitmap2 = blurImageView.getDrawingCache();
                    Bitmap bitmap = captureLayout(mainLayout);
                    Bitmap overlap = Bitmap.createBitmap(bitmap1, 0,
                            0, bitmap1.getWidth(), bitmap1.getHeight());

                    blurImageView.destroyDrawingCache();


                    // saveImage reads maskBitmap rather than taking a parameter, so maskBitmap has
                    // to be set before the call.
                    SharedGalleryState.maskBitmap = bitmap;
                    saveImage();
                    Log.i("Ads not loaded", "Ads not loaded");

                    editor.setMode(0);



                }

            }

        });

        mainPanel = findViewById(R.id.main1);
        secondaryPanel = findViewById(R.id.main2);


        // The size bar is routed to setEraseOffset through EraseOffsetListener.
        eraseSizeBar.setOnSeekBarChangeListener(new EraseOffsetListener());
        offsetBar.setOnSeekBarChangeListener(new OffsetBarListener());

        smoothBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change rebuilds the blur from the shared frame bitmap with radius progress
                // + 1. Progress 0 therefore gives radius 1, because the blur intrinsic rejects a
                // radius of 0.
                Bitmap newbmp = blurBitmap(getBaseContext(), SharedGalleryState.frameBitmap, i+1);
                blurImageView.setImageBitmap(newbmp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The listeners for this bar and for the offset bar only track their last value and clear
        // SharedGalleryState.mattingInit when it changes.
        autoErasePortionBar.setOnSeekBarChangeListener(new AutoErasePortionListener());

    }
    /**
     * Enables undo when the history has an earlier snapshot (index > 0). The else branch only
     * logs, so callers must disable the button themselves.
     */
    public final void updateUndoButton() {
        ArrayList<int[]> history = editor.history;
        if (history != null && history.size() > 0 && editor.historyIndex > 0){
            Log.e("TAG", "updateUndoButton if");
            undoButton.setEnabled(true);
            undoButton.setAlpha(1f);
        }else {
            Log.e("TAG", "updateUndoButton else");
        }
    }

    /**
     * Unlike updateUndoButton, this sets the button both ways: on while index < size − 1,
     * otherwise off and dimmed. An empty or null history therefore disables redo.
     */
    public final void updateRedoButton() {
        ArrayList<int[]> history = editor.history;
        if (history != null && history.size() > 0 && editor.historyIndex < editor.history.size() - 1){
            Log.e("TAG", "updateRedoButton if");
            redoButton.setEnabled(true);
            redoButton.setAlpha(1f);
        }else {
            Log.e("TAG", "updateRedoButton else");
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.5f);
        }
    }

    /**
     * Acts only while the secondary (magic) panel is visible: it swaps back to the main panel and
     * puts the editor in mode 0. In any other state a click does nothing.
     */
    class BarsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (secondaryPanel.getVisibility() == View.VISIBLE) {
                secondaryPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);
                eraseButton.setBackgroundResource(R.drawable.blurstickers);
                editor.setMode(0);
            }
        }

    }

    /**
     * Blurs with RenderScript's ScriptIntrinsicBlur, which accepts a radius only in (0, 25]. A new
     * RenderScript context is created and destroyed on every call, including each smooth-bar step.
     * The intrinsic is built for 4-byte RGBA elements, and the result is copied into a mutable
     * copy of the input.
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, int progress) {
        Bitmap inputBitmap = Bitmap.createBitmap(image);
        Bitmap outputBitmap = inputBitmap.copy(inputBitmap.getConfig(), true);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(progress);

        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }

    /**
     * Draws the layout at its current width and height into a new ARGB_8888 bitmap.
     * Bitmap.createBitmap throws if either size is 0, so this must run after layout. It also
     * writes the same image as a PNG to a fixed path and ignores any failure there.
     */
    public static Bitmap captureLayout(RelativeLayout layout) {
        final int width = layout.getWidth();
        final int height = layout.getHeight();
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream("/sdcard/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException ignored) {
            }
        }

        return bitmap;
    }

    /**
     * The bundle is cleared after super has filled it, so nothing saved here, view state included,
     * comes back when the activity is recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();


    }

    /**
     * Without a frame bitmap the activity just finishes. Otherwise a three-button dialog asks
     * whether to save: yes captures, saves and finishes; no finishes without saving; the third
     * button shows a rating popup and keeps the activity open.
     */
    @Override
    public final void onBackPressed() {

        if (SharedGalleryState.frameBitmap != null) {

            final Dialog dialog = new Dialog(SuitBlur.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.exit);

            // set the custom dialog components - text and buttons
            TextView text = (TextView) dialog
                    .findViewById(R.id.textView);
            DialogTextUtils.setTextAndGetWindow(text,"Save this image?", Gravity.CENTER, dialog).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(true);
            TextView ok_button = (TextView) dialog
                    .findViewById(R.id.button);
            TextView no_button = (TextView) dialog
                    .findViewById(R.id.button1);
            TextView cancel_button = (TextView) dialog
                    .findViewById(R.id.button2);
            ok_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    editor.setMode(4);

                    final Bitmap finalBitmap = editor.getResultBitmap();
                    Bitmap newbit = Bitmap.createBitmap(finalBitmap, 0,
                            0, finalBitmap.getWidth(), finalBitmap.getHeight());

                    mainLayout.setDrawingCacheEnabled(true) ;
                    mainLayout.buildDrawingCache() ;
                    blurImageView.setDrawingCacheEnabled(true);
                    blurImageView.buildDrawingCache();
                    Bitmap bitmap1 ;
                    Bitmap bitmap2 ;
                    bitmap1 = mainLayout.getDrawingCache();
                    bitmap2 = blurImageView.getDrawingCache();

                    Bitmap bmp = captureLayout(mainLayout);

                    Bitmap overlap = Bitmap.createBitmap(bitmap1, 0,
                            0, bitmap1.getWidth(), bitmap1.getHeight());

                    blurImageView.destroyDrawingCache();

                    // This follows the same order as the done button: maskBitmap is set before
                    // saveImage, which reads it.
                    SharedGalleryState.maskBitmap = bmp;

                    saveImage();

                    editor.setMode(0);
                    finish();
                }
            });
            // This button closes only the dialog, through RatingClickListener, and does not finish
            // the activity.
            cancel_button.setOnClickListener(new RatingClickListener(dialog));
            no_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is cancelled before finish, so it is not left attached to a
                    // closing activity.
                    dialog.cancel();
                    finish();
                }
            });

            dialog.show();


        }
        else finish();
    }

    /**
     * Holds the dialog to close and a louds instance that is created with the listener. On click
     * it calls getRatingpopup on this activity first and then cancels the dialog.
     */
    class RatingClickListener implements View.OnClickListener {
        private final Dialog dialog;
        louds coins;

        public RatingClickListener(Dialog dialog) {
            this.dialog = dialog;
            this.coins = new louds();

        }

        @Override
        public void onClick(View v) {


            coins.getRatingpopup(SuitBlur.this);
            dialog.cancel();
        }
    }

    // clean cache
    public final boolean deleteRecursively(File file) {

        // Deletes depth-first, so each directory is emptied before it is deleted. It stops and
        // returns false at the first child that fails. Null, or a path that is neither a file nor
        // a directory, gives false.
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }

    }

    /**
     * Writes SharedGalleryState.maskBitmap as a lossless PNG named IMG_ plus a yyyyMMdd_HHmmss
     * timestamp. It shows a toast after compressing. Only the older-storage branch returns the
     * file path.
     */
    public final String saveImage() {
        // From Android Q on, the image goes through MediaStore under DCIM/Benzyl instead of a
        // direct file path. The system then indexes it, so no media scan is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            savedBitmap = SharedGalleryState.maskBitmap;
            // use ContentResolver
            ContentResolver resolver = getContentResolver();

            // define a ContentValues object
            ContentValues contentValues = new ContentValues();

            // fill out required details
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
                    "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + File.separator + "Benzyl");

            // grab MediaStore's insert URI
            try {

                // insert creates the gallery entry first, and openOutputStream then gives the
                // stream that the PNG bytes are written to. Stream errors are only printed.
                Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                OutputStream outputStream = resolver.openOutputStream(insertUri);

                savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Toast savetoast = Toast.makeText(this, "Saved Successfully..", Toast.LENGTH_SHORT);
                savetoast.setGravity(Gravity.CENTER, 0, 0);
                savetoast.show();
                outputStream.flush();
                outputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


        }else{
        // Before Q, the code writes into a Benzyl folder at the root of external storage and
        // creates it on first use. If the folder cannot be created, it returns null before any
        // file is written.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Benzyl");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        File mediaStorageDir = new File(file.getPath());

        // Create a media file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Because of the timestamp name, two saves within the same second build the same path, and
        // the second one overwrites the first.
        String path = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png";
        File file1 = new File(path);

        Log.e("PATH", file1.getAbsolutePath());


        savedBitmap = SharedGalleryState.maskBitmap;

        OutputStream fOutputStream = null;
        try {
            fOutputStream = new FileOutputStream(file1);
            savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
            Toast savetoast = Toast.makeText(this, "Saved Successfully..", Toast.LENGTH_SHORT);
            savetoast.setGravity(Gravity.CENTER, 0, 0);
            savetoast.show();

            fOutputStream.flush();
            fOutputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }

        // Add the image to the system gallery
        MediaScannerConnection.scanFile(this, new String[]{file1.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            // Nothing is done when the scan completes. The path is returned without waiting for
            // the scanner.
            public void onScanCompleted(String path, Uri uri) {

            }
        });
        return file1.getAbsolutePath();

    }
        Log.d("MyCameraApp", "failed to create directory");
        return null;
    }

    /**
     * Last value seen from the auto-erase portion bar. It starts at 0, so the first change to any
     * non-zero value clears the flag.
     */
    public int lastProgress = 0;
    /**
     * Clears SharedGalleryState.mattingInit only when the value actually differs from the last
     * one. A repeated value keeps the flag as it is.
     */
    class AutoErasePortionListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            if (progress != lastProgress) {
                SharedGalleryState.mattingInit = false;
                lastProgress = progress;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

    /**
     * Last value seen from the offset bar, tracked separately from lastProgress so that each bar
     * compares against its own history.
     */
    public int lastOffset = 0;
    /**
     * Behaves the same as AutoErasePortionListener for the offset bar: a new value clears the
     * shared mattingInit flag and is stored in lastOffset.
     */
    class OffsetBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            if (progress != lastOffset) {
                SharedGalleryState.mattingInit = false;
                lastOffset = progress;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }
}
