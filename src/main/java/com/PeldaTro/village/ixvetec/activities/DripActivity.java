/*
 * Builds the drip screen. A strip of drip styles comes from asset names under drip/style, and a
 * strip of colour swatches comes from FilterColorAdapter. The first swatch colours the background
 * view and tints the style layer, and the first style is shown at once. After layout, if
 * sourceBitmap is set, the frame is fitted to it, and DripProgressTimer and BitmapLoaderTask (with
 * DripProcessCallback) run behind a progress bar. The eraser gets resultBitmap through a static
 * field and returns its edit through erasedBitmap for request 1024. Save captures the whole frame
 * and hands it to WingActivity.finishWith.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;
import com.PeldaTro.village.ixvetec.views.DripView;
import com.PeldaTro.village.ixvetec.widget.DripFrameLayout;

import app.colorpicker.FilterColorAdapter;
import app.colorpicker.WingsAdapter;
import app.listeners.DripProcessCallback;
import app.listeners.DripProgressTimer;
import app.styles.OnStyleSelectListener;
import base.BaseActivity;
import tasks.BitmapLoaderTask;
import utils.AssetBitmapLoader;

/**
 * Drip: the person cut out of the photo on a colour, with drip art (assets drip/style/) in the
 * same colour running over it. Layers, bottom up: the colour, the cut-out, the tinted drip art.
 */
public class DripActivity extends BaseActivity implements FilterColorAdapter.Listener, OnStyleSelectListener {
    /**
     * Set by the editor before this screen opens; the cut-out is made from it.
     */
    public static Bitmap sourceBitmap;
    /**
     * Written by the eraser (openFromDrip) before it returns RESULT_OK for request 1024.
     */
    public static Bitmap erasedBitmap;
    /**
     * The cut-out shown in previewImageView; the eraser is handed it and its result replaces it.
     */
    public Bitmap resultBitmap;
    public DripFrameLayout frameLayoutBackground;
    public View backgroundView;
    public DripView previewImageView;
    public DripView filteredImage;
    /**
     * The drip style strip.
     */
    public WingsAdapter styleHolder;
    public FilterColorAdapter colorAdapter;
    public int progressTicks;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_drip);
        frameLayoutBackground = (DripFrameLayout) findViewById(R.id.frameLayoutBackground);
        backgroundView = findViewById(R.id.dripViewBackground);
        previewImageView = (DripView) findViewById(R.id.dripViewImage);
        filteredImage = (DripView) findViewById(R.id.dripViewStyle);
        styleHolder = new WingsAdapter(this);
        styleHolder.folder = "drip/style";
        styleHolder.listener = this;
        // onStyleSelected appends ".webp" to each entry, so this list holds names without that
        // extension.
        styleHolder.assetNames.addAll(WingActivity.assetNames(this, styleHolder.folder));
        RecyclerView styleList = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        styleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        styleList.setAdapter(styleHolder);
        colorAdapter = new FilterColorAdapter(this);
        RecyclerView colorList = (RecyclerView) findViewById(R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
        // The first swatch is marked from the start, so its colour is the one shown.
        int color = ((FilterColorAdapter.ColorItem) colorAdapter.colors.get(0)).color;
        // The background gets the plain colour, and the style layer is tinted with it through
        // setColorFilter, so the drip art matches.
        backgroundView.setBackgroundColor(color);
        filteredImage.setColorFilter(color);
        // Guard against an empty style folder, where get(0) would throw.
        if (!styleHolder.assetNames.isEmpty()) {
            onStyleSelected(0);
        }
        findViewById(R.id.imageViewCloseDrip).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewSaveDrip).setOnClickListener(v -> new SaveImageTask().execute());
        findViewById(R.id.image_view_eraser).setOnClickListener(v -> {
            // Static handoff to the eraser; request code 1024 must match the check in
            // onActivityResult.
            StickerEraseActivity.tempBitmap = resultBitmap;
            Intent intent = new Intent(this, StickerEraseActivity.class);
            intent.putExtra("openFrom", "openFromDrip");
            startActivityForResult(intent, 1024);
        });
        // Posted so it runs after layout, when frameLayoutBackground has a size for fitInto.
        previewImageView.post(() -> {
            // Without a source photo nothing loads and the progress bar stays hidden.
            if (sourceBitmap != null) {
                WingActivity.fitInto(sourceBitmap, frameLayoutBackground);
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.crop_progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                new DripProgressTimer(this, progressBar).start();
                new BitmapLoaderTask(new DripProcessCallback(this), this, progressBar).execute();
            }
        });
    }

    @Override
    public void onStyleSelected(int position) {
        // Builds the asset path from folder, name and extension; the entry at position n becomes
        // "drip/style/" + name n + ".webp".
        filteredImage.setImageBitmap(AssetBitmapLoader.loadBitmap(this, styleHolder.folder + "/" + styleHolder.assetNames.get(position) + ".webp"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled eraser or another request code leaves the
        // current cut-out on screen.
        if (resultCode == RESULT_OK && requestCode == 1024 && erasedBitmap != null) {
            resultBitmap = erasedBitmap;
            previewImageView.setImageBitmap(resultBitmap);
        }
    }

    /**
     * Draws the layer stack and hands it to the editor.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Bitmap> {
        public Bitmap shot;

        @Override
        public void onPreExecute() {
            // Views are drawn on the UI thread.
            shot = WingActivity.capture(frameLayoutBackground);
        }

        @Override
        public Bitmap doInBackground(Void... args) {
            // No background work: the capture was already made in onPreExecute.
            return shot;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            WingActivity.finishWith(DripActivity.this, result);
        }
    }
}
