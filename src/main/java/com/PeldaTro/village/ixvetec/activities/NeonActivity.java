/*
 * Lays neon artwork from the neon asset folder over a photo and its cut-out, then saves what the
 * screen shows. The photo arrives through the static sourceBitmap, is fitted into contentRoot and
 * shown as the background. A BitmapLoaderTask with a NeonBitmapCallback produces the cut-out,
 * while a NeonProgressTimer runs against the progress bar. Choosing a style loads its .webp into
 * neonView, and the eraser sends the cut-out through StickerEraseActivity with request 1024.
 * Saving captures contentRoot as one bitmap in NeonTask and passes it to WingActivity.finishWith.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;

import app.colorpicker.WingsAdapter;
import app.listeners.NeonBitmapCallback;
import app.listeners.NeonProgressTimer;
import app.styles.OnStyleSelectListener;
import base.BaseActivity;
import tasks.BitmapLoaderTask;
import utils.AssetBitmapLoader;

/**
 * Neon: the person cut out of the photo with neon art (assets neon/) laid over. Layers, bottom up:
 * the photo, the cut-out, the neon art.
 */
public class NeonActivity extends BaseActivity implements OnStyleSelectListener {
    /**
     * Set by the editor before this screen opens.
     */
    public static Bitmap sourceBitmap;
    /**
     * Written by the eraser (openFromNeon) before it returns RESULT_OK for request 1024.
     */
    public static Bitmap erasedBitmap;
    public Bitmap originalBitmap;
    public Bitmap cutoutBitmap;
    public FrameLayout contentRoot;
    public ImageView backgroundImage;
    public ImageView previewImage;
    public ImageView neonView;
    public WingsAdapter neonAdapter;
    public int progressCount;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_neon);
        contentRoot = (FrameLayout) findViewById(R.id.mContentRootView);
        backgroundImage = (ImageView) findViewById(R.id.imageViewBackground);
        previewImage = (ImageView) findViewById(R.id.imageViewCutout);
        neonView = (ImageView) findViewById(R.id.imageViewNeon);
        neonAdapter = new WingsAdapter(this);
        neonAdapter.folder = "neon";
        neonAdapter.listener = this;
        // The style names come from WingActivity.assetNames for the neon folder; onStyleSelected
        // appends .webp to each name to build the asset path.
        neonAdapter.assetNames.addAll(WingActivity.assetNames(this, neonAdapter.folder));
        RecyclerView styleList = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        styleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        styleList.setAdapter(neonAdapter);
        findViewById(R.id.imageViewCloseNeon).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewSaveNeon).setOnClickListener(new StartNeonTaskOnClick(this));
        findViewById(R.id.imageViewEraser).setOnClickListener(v -> {
            StickerEraseActivity.tempBitmap = cutoutBitmap;
            Intent intent = new Intent(this, StickerEraseActivity.class);
            intent.putExtra("openFrom", "openFromNeon");
            startActivityForResult(intent, 1024);
        });
        // The first style is shown at once, but only when the folder lists at least one, because
        // get(0) on an empty list would throw.
        if (!neonAdapter.assetNames.isEmpty()) {
            onStyleSelected(0);
        }
        // This is posted so contentRoot has its laid-out size when the photo is fitted into it.
        previewImage.post(() -> {
            if (sourceBitmap != null) {
                originalBitmap = WingActivity.fitInto(sourceBitmap, contentRoot);
                backgroundImage.setImageBitmap(originalBitmap);
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.crop_progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                new NeonProgressTimer(this, progressBar).start();
                new BitmapLoaderTask(new NeonBitmapCallback(this), this, progressBar).execute();
            }
        });
    }

    @Override
    public void onStyleSelected(int position) {
        // The path is folder/name.webp, so position 0 loads neon/ followed by the first listed
        // name and .webp. The bitmap is decoded on the UI thread.
        neonView.setImageBitmap(AssetBitmapLoader.loadBitmap(this, neonAdapter.folder + "/" + neonAdapter.assetNames.get(position) + ".webp"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1024 && erasedBitmap != null) {
            // The erased bitmap is shown as returned, without being rescaled.
            cutoutBitmap = erasedBitmap;
            previewImage.setImageBitmap(cutoutBitmap);
        }
    }

    /**
     * Draws the layer stack and hands it to the editor.
     */
    public final class NeonTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * The capture is filled in by onPreExecute; doInBackground only passes it on so that
         * onPostExecute receives it.
         */
        public Bitmap shot;

        @Override
        public void onPreExecute() {
            // Views are drawn on the UI thread.
            shot = WingActivity.capture(contentRoot);
        }

        @Override
        public Bitmap doInBackground(String... args) {
            return shot;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // The whole captured stack (photo, cut-out and neon) is the bitmap handed back.
            WingActivity.finishWith(NeonActivity.this, result);
        }
    }
}
