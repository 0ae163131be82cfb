/*
 * Runs the splash-color editing screen: it takes the image from ImageHolder, keeps a grayscale
 * copy, and hands bitmaps to a shared SplashView that the user paints on. Views and bitmaps sit in
 * static fields, so other listeners, such as the fit button's, can reach them without a reference
 * to the activity. Mode buttons swap the view's displayed bitmap and mode, color picks tint a
 * fresh grayscale copy, and the two sliders feed brush size and opacity into the view. Saving puts
 * the view's result bitmap back into ImageHolder and finishes with RESULT_OK.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brush.BrushState;
import app.colorpicker.FrontArtAdapter;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.draw.SplashBrushView;
import com.PeldaTro.village.ixvetec.draw.SplashView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.edit.ClickDispatcher;
import holder.ImageHolder;
import base.BaseActivity;
import app.ixvetec.render.ThrowingExceptionHandler;
import storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class SplashActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, FrontArtAdapter.AdapterSelectionListener {

    /**
     * Grayscale or tinted copy of sourceBitmap, rebuilt from the source on every color pick and
     * reset, so earlier tints never stack.
     */
    public static Bitmap filteredBitmap;
    /**
     * Every color item picked is appended here, and nothing in this class removes entries.
     */
    public final ArrayList colorItems = new ArrayList();
    public static SplashBrushView brushView;
    public RelativeLayout containerLayout;
    /**
     * Static so FitClickListener can reach the view without the activity; onDestroy sets it back
     * to null.
     */
    public static SplashView drawView;
    public RelativeLayout colorsLayout;

    public RecyclerView colorList;
    public FrontArtAdapter colorAdapter;
    public static SeekBar sizeSeekBar;
    public static SeekBar opacitySeekBar;
    public TextView sizeValueText;
    public TextView opacityValueText;
    public ImageView colorButton;
    public ImageView grayButton;
    public ImageView manualButton;
    public ImageView zoomButton;
    public AdView adView;

    public Runnable tickTask;
    /**
     * Created fresh in each onCreate and emptied by resetDrawing.
     */
    public static Vector strokes;
    public static int screenWidth;
    /**
     * Unfiltered image taken from ImageHolder; every grayscale and tinted bitmap in this class is
     * derived from it, and none of these steps draws into it.
     */
    public static Bitmap sourceBitmap;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK; request 2 goes on to check a file, while any other outcome needs a data
        // URI in the intent before continuing.
        if (resultCode == -1 && requestCode == 2) {
            if (!StorageUtils.isValidPath(null)) {
                return;
            }
            File file = new File((String) null);
            if (!file.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT < 24) {
                Uri.fromFile(file);
            } else {
                FileProvider.getUriForFile(this, "com.PeldaTro.village.ixvetec", file);
            }
        } else {
            if (intent == null || intent.getData() == null) {
                Log.e("TAG", "");
                return;
            }
            if (requestCode == 3) {
                intent.getData();
            }
            if (!StorageUtils.isValidPath(null)) {
                return;
            }
        }
        // Reached only when neither branch returned early; resetDrawing then queues the redraw on
        // the UI thread.
        resetDrawing();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Draws the input through a zero-saturation color matrix into a new bitmap of the same size,
     * so the input is left as it was and each call allocates a new bitmap; ARGB_4444 keeps 4 bits
     * per channel.
     */
    public final Bitmap toGrayscale(Bitmap bitmap2) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    // Tints a fresh grayscale copy of the source with the channels of the selected color.
    @Override
    public final void onColorSelected(FrontArtAdapter.ColorItem colorItem) {
        Canvas canvas;
        ColorMatrixColorFilter colorMatrixColorFilter;
        Paint paint;
        if (!colorItem.grayscale) {
            int ColorBooster = colorItem.color;
            // Starting from sourceBitmap rather than the current filteredBitmap means a new color
            // replaces the previous tint instead of multiplying with it.
            filteredBitmap = toGrayscale(sourceBitmap);
            canvas = new Canvas(filteredBitmap);
            paint = new Paint();
            // Each diagonal entry of the 4x5 matrix scales one channel by that channel of the
            // chosen color over 256; for 0xFF808080, red, green and blue get 128/256 = 0.5, so a
            // gray pixel of 200 becomes 100, and alpha gets 255/256.
            colorMatrixColorFilter = new ColorMatrixColorFilter(new float[]{(float) ((ColorBooster >> 16) & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (float) ((ColorBooster >> 8) & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) (ColorBooster & 255)) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((ColorBooster >> 24) & 255)) / 256.0f, 0.0f});
        } else {
            int ColorBooster = colorItem.color;
            filteredBitmap = toGrayscale(sourceBitmap);
            canvas = new Canvas(filteredBitmap);
            paint = new Paint();
            colorMatrixColorFilter = new ColorMatrixColorFilter(new float[]{(float) ((ColorBooster >> 16) & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (float) ((ColorBooster >> 8) & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) (ColorBooster & 255)) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((ColorBooster >> 24) & 255)) / 256.0f, 0.0f});
        }
        paint.setColorFilter(colorMatrixColorFilter);
        // Draws the grayscale copy onto its own canvas through the tint filter, so filteredBitmap
        // itself ends up tinted.
        canvas.drawBitmap(this.filteredBitmap, 0.0f, 0.0f, paint);
        // The view is pointed at the new bitmap before refresh, so the refresh shows it.
        drawView.displayBitmap = filteredBitmap;
        drawView.refresh();
        drawView.getViewport();
        colorItems.add(colorItem);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN; the window feature has to be
        // requested before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_splash_effect);
        Thread.setDefaultUncaughtExceptionHandler(new ThrowingExceptionHandler());


        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        containerLayout = findViewById(R.id.relativeLayoutContainer);
        brushView = findViewById(R.id.brushView);
        strokes = new Vector();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Screen width in pixels from the default display.
        screenWidth = point.x;
        drawView = findViewById(R.id.drawingImageView);

        // A bitmap in ImageHolder replaces any earlier one; with none anywhere the screen closes
        // at once, because every step below needs sourceBitmap.
        if(ImageHolder.bitmap!=null){
            sourceBitmap = ImageHolder.bitmap;
        }
        if (sourceBitmap == null) {
            finish();
            return;
        }

        filteredBitmap = toGrayscale(sourceBitmap);

        colorButton = findViewById(R.id.imageViewColor);
        grayButton = findViewById(R.id.imageViewGray);
        manualButton = findViewById(R.id.imageViewManual);
        zoomButton = findViewById(R.id.imageViewZoom);
        sizeValueText = findViewById(R.id.textViewSizeValue);
        opacityValueText = findViewById(R.id.textViewOpacityValue);
        colorsLayout = findViewById(R.id.linearLayoutColors);
        sizeSeekBar = findViewById(R.id.seekBarSize);
        opacitySeekBar = findViewById(R.id.seekBarOpacity);
        // Size progress 0–100 becomes brush size 10–110 before zoom, and opacity progress 0–240
        // becomes 15–255, both in onProgressChanged.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);
        // Initial positions come from the view's current values, set before the listeners are
        // attached, so onProgressChanged does not run for them.
        sizeSeekBar.setProgress((int) drawView.brushSize);
        opacitySeekBar.setProgress(drawView.opacity);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        drawView.reset();
        // A Handler created here without arguments is bound to the looper of the main thread, on
        // which onCreate runs.
        Handler handler = new Handler();
        // Reposts itself every two seconds until the screen is destroyed.
        handler.post(tickTask = new Runnable() {
            @Override
            public void run() {
                if (!SplashActivity.this.isDestroyed()) handler.postDelayed(SplashActivity.this.tickTask, 2000);
            }
        });


        colorList = findViewById(R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // This activity implements FrontArtAdapter.AdapterSelectionListener and is passed to the
        // adapter.
        colorList.setAdapter(new FrontArtAdapter(this));
        // 0 is View.VISIBLE.
        colorList.setVisibility(0);

        (findViewById(R.id.imageViewSaveSplash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a result bitmap, whatever ImageHolder already holds is handed back
                // unchanged.
                if (drawView.resultBitmap != null)  ImageHolder.bitmap = drawView.resultBitmap;

                // The intent carries only the MESSAGE extra back to the caller; the image itself
                // travels through ImageHolder.
                Intent intent = new Intent(SplashActivity.this, PhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        (findViewById(R.id.imageViewCloseSplash))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                        finish();
                    }
                });
        // Manual mode shows the color strip, starts from a plain grayscale copy, and resets the
        // adapter's selection to the first item.
        findViewById(R.id.imageViewManual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manualButton.setBackgroundResource(R.drawable.background_selected_color);
                colorButton.setBackgroundResource(R.drawable.background_unslelected);
                zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                grayButton.setBackgroundResource(R.drawable.background_unslelected);
                manualButton.setColorFilter(getColor(R.color.text_color));
                colorButton.setColorFilter(getColor(R.color.text_color));
                zoomButton.setColorFilter(getColor(R.color.text_color));
                grayButton.setColorFilter(getColor(R.color.text_color));
                colorsLayout.setVisibility(View.VISIBLE);

                // Manual, color and gray all use mode 0; only the zoom button sets 1.
                drawView.mode = 0;
                drawView.displayBitmap = toGrayscale(sourceBitmap);
                drawView.refresh();
                drawView.getViewport();

                colorAdapter = (FrontArtAdapter) colorList.getAdapter();
                if (colorAdapter != null) {
                    colorAdapter.selectedIndex = 0;
                }
                if (colorAdapter != null) {
                    colorAdapter.refresh();
                }
            }
        });

        // Color mode hides the strip and shows the source image itself, not a copy.
        findViewById(R.id.imageViewColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorButton.setBackgroundResource(R.drawable.background_selected_color);
                manualButton.setBackgroundResource(R.drawable.background_unslelected);
                zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                grayButton.setBackgroundResource(R.drawable.background_unslelected);

                colorButton.setColorFilter(getColor(R.color.text_color));
                manualButton.setColorFilter(getColor(R.color.text_color));
                zoomButton.setColorFilter(getColor(R.color.text_color));
                grayButton.setColorFilter(getColor(R.color.text_color));

                colorsLayout.setVisibility(View.GONE);
                drawView.mode = 0;
                drawView.displayBitmap = sourceBitmap;
                drawView.refresh();
                drawView.getViewport();
            }
        });
        // Gray mode hides the strip and shows a fresh grayscale copy.
        findViewById(R.id.imageViewGray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grayButton.setBackgroundResource(R.drawable.background_selected_color);
                colorButton.setBackgroundResource(R.drawable.background_unslelected);
                zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                manualButton.setBackgroundResource(R.drawable.background_unslelected);

                grayButton.setColorFilter(getColor(R.color.text_color));
                colorButton.setColorFilter(getColor(R.color.text_color));
                zoomButton.setColorFilter(getColor(R.color.text_color));
                manualButton.setColorFilter(getColor(R.color.text_color));

                colorsLayout.setVisibility(View.GONE);
                drawView.mode = 0;
                drawView.displayBitmap = toGrayscale(sourceBitmap);
                drawView.refresh();
                drawView.getViewport();
            }
        });
        findViewById(R.id.imageViewReset).setOnClickListener(new ClickDispatcher(1, this));
        findViewById(R.id.imageViewFit).setOnClickListener(new FitClickListener());
        // Zoom only highlights its button and switches the view to mode 1; the displayed bitmap
        // stays as it was.
        findViewById(R.id.imageViewZoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomButton.setBackgroundResource(R.drawable.background_selected_color);
                manualButton.setBackgroundResource(R.drawable.background_unslelected);
                colorButton.setBackgroundResource(R.drawable.background_unslelected);
                grayButton.setBackgroundResource(R.drawable.background_unslelected);

                zoomButton.setColorFilter(getColor(R.color.text_color));
                manualButton.setColorFilter(getColor(R.color.text_color));
                colorButton.setColorFilter(getColor(R.color.text_color));
                grayButton.setColorFilter(getColor(R.color.text_color));
                drawView.mode = 1;
            }
        });
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String valueOf;
        TextView textView;
        int id = seekBar.getId();
        // The two sliders are told apart by id; any other seek bar returns without changes.
        if (id != R.id.seekBarOpacity) {
            if (id == R.id.seekBarSize) {
                Log.wtf("radious :", "" + sizeSeekBar.getProgress());
                // Size is progress plus 10, divided by the zoom scale, so a higher zoom gives a
                // smaller size; progress 20 at zoom 2 gives 30 / 2 = 15.
                drawView.brushSize = ((float) (sizeSeekBar.getProgress() + 10)) / drawView.zoomScale;

                drawView.updateBrush();
                valueOf = String.valueOf(progress);
                textView = sizeValueText;
            } else {
                return;
            }
        } else {
            // The preview brush takes the current brush size as its radius and the raw slider
            // value, 0–240, as its alpha.
            brushView.brushWeight = false;
            brushView.setShapeRadiusRatio(drawView.brushSize);
            BrushState brushView2 = brushView.state;
            brushView2.paint.setAlpha(opacitySeekBar.getProgress());
            brushView.invalidate();
            // The +15 offset keeps opacity above zero: progress 0 gives 15 and the maximum 240
            // gives 255.
            drawView.opacity = progress + 15;
            drawView.updateBrush();
            valueOf = String.valueOf(progress);
            textView = opacityValueText;
        }
        // Both labels show the raw progress, not the derived size or opacity.
        textView.setText(valueOf);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        new Paint(1).setColor(-16711936);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void resetDrawing() {
        // Posting to the container defers the work to the UI thread's queue; zoom is set to 1
        // before fit, so the fit starts from unit scale.
        containerLayout.post(new Runnable() {
            @Override
            public void run() {
                filteredBitmap = toGrayscale(sourceBitmap);

                drawView.reset();
                drawView.zoomScale = 1.0f;
                drawView.fit();
                drawView.commit();
                drawView.updateBrush();
                // Stroke history is cleared last, after the view has been reset and refitted.
                strokes.clear();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The statics are cleared only while they still point at this instance's view, so a newer
        // instance that has already replaced them keeps its references.
        if (drawView == findViewById(R.id.drawingImageView)) {
            brushView = null;
            drawView = null;
            sizeSeekBar = null;
            opacitySeekBar = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
