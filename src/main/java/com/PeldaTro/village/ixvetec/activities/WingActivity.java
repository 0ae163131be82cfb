package com.PeldaTro.village.ixvetec.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.colorpicker.WingsAdapter;
import app.imaging.BitmapFilter;
import app.listeners.WingAlphaSeekListener;
import app.listeners.WingBackClick;
import app.listeners.WingBitmapCallback;
import app.listeners.WingEraseClick;
import app.listeners.WingProgressTimer;
import app.listeners.WingUpdateRunnable;
import app.styles.OnStyleSelectListener;
import base.BaseActivity;
import holder.ImageHolder;
import tasks.BitmapLoaderTask;
import utils.AssetBitmapLoader;

/**
 * Wings: the person cut out of the photo with wing art (assets wings/) behind, the art's alpha on
 * a bar. Layers, bottom up: the photo, the wings, the cut-out.
 */
public class WingActivity extends BaseActivity implements OnStyleSelectListener {
    /**
     * Set by the editor before this screen opens.
     */
    public static Bitmap sourceBitmap;
    /**
     * Written by the eraser (openFromWing) before it returns RESULT_OK for request 1024.
     */
    public static Bitmap erasedBitmap;
    public Bitmap originalBitmap;
    public Bitmap cutoutBitmap;
    public FrameLayout contentRoot;
    public ImageView backgroundImage;
    public ImageView wingView;
    public ImageView previewImage;
    public WingsAdapter wingsAdapter;
    public int progressCount;

    /**
     * The names (without ".webp") of the pictures in an asset folder, sorted.
     */
    public static ArrayList<String> assetNames(Context context, String folder) {
        ArrayList<String> names = new ArrayList<>();
        try {
            for (String file : context.getAssets().list(folder)) {
                if (file.endsWith(".webp")) {
                    names.add(file.substring(0, file.length() - 5));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Sizes a layer stack to the photo fitted into the space around it, and returns the fitted
     * photo.
     */
    public static Bitmap fitInto(Bitmap photo, View stack) {
        View area = (View) stack.getParent();
        // Before layout the area has no size yet.
        Bitmap fitted = BitmapFilter.fitToSize(photo, area.getWidth() > 0 ? area.getWidth() : 1024, area.getHeight() > 0 ? area.getHeight() : 1024);
        stack.setLayoutParams(new FrameLayout.LayoutParams(fitted.getWidth(), fitted.getHeight(), Gravity.CENTER));
        return fitted;
    }

    /**
     * First load, once the views are laid out: fits the photo, shows the progress bar and cuts the
     * person out.
     */
    public static void update(WingActivity activity) {
        if (sourceBitmap != null) {
            activity.originalBitmap = fitInto(sourceBitmap, activity.contentRoot);
            activity.backgroundImage.setImageBitmap(activity.originalBitmap);
            ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.crop_progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            new WingProgressTimer(activity, progressBar).start();
            new BitmapLoaderTask(new WingBitmapCallback(activity), activity, progressBar).execute();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wing);
        contentRoot = (FrameLayout) findViewById(R.id.mContentRootView);
        backgroundImage = (ImageView) findViewById(R.id.imageViewBackground);
        wingView = (ImageView) findViewById(R.id.imageViewWings);
        previewImage = (ImageView) findViewById(R.id.imageViewCutout);
        wingsAdapter = new WingsAdapter(this);
        wingsAdapter.listener = this;
        wingsAdapter.assetNames.addAll(assetNames(this, wingsAdapter.folder));
        RecyclerView styleList = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        styleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        styleList.setAdapter(wingsAdapter);
        ((SeekBar) findViewById(R.id.seekbarAlpha)).setOnSeekBarChangeListener(new WingAlphaSeekListener(this));
        findViewById(R.id.imageViewCloseWings).setOnClickListener(new WingBackClick(this));
        findViewById(R.id.imageViewSaveWings).setOnClickListener(new WingButtonClickListener(this));
        findViewById(R.id.imageViewEraser).setOnClickListener(new WingEraseClick(this));
        if (!wingsAdapter.assetNames.isEmpty()) {
            onStyleSelected(0);
        }
        previewImage.post(new WingUpdateRunnable(this));
    }

    @Override
    public void onStyleSelected(int position) {
        wingView.setImageBitmap(AssetBitmapLoader.loadBitmap(this, wingsAdapter.folder + "/" + wingsAdapter.assetNames.get(position) + ".webp"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1024 && erasedBitmap != null) {
            cutoutBitmap = erasedBitmap;
            previewImage.setImageBitmap(cutoutBitmap);
        }
    }

    /**
     * Draws the layer stack and hands it to the editor.
     */
    public final class ProcessTask extends AsyncTask<String, Void, Bitmap> {
        public Bitmap shot;

        @Override
        public void onPreExecute() {
            // Views are drawn on the UI thread.
            shot = capture(contentRoot);
        }

        @Override
        public Bitmap doInBackground(String... args) {
            return shot;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            finishWith(WingActivity.this, result);
        }
    }

    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns to the editor: RESULT_OK with MESSAGE "done", the picture in ImageHolder.
     */
    public static void finishWith(Activity activity, Bitmap result) {
        if (result != null) {
            ImageHolder.bitmap = result;
        }
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}
