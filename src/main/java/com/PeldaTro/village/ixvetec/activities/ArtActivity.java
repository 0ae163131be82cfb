/*
 * Builds a layered art composition: a cut-out image in dripViewImage sits between a back and a
 * front art layer inside frameLayoutBackground. onCreate wires the views and tabs, fills the style
 * list with art_1 to art_8, and schedules loadArtwork once; loadArtwork takes the static
 * sourceBitmap and starts background loading. Picking a style swaps both layers from assets,
 * picking a colour tints both, the seek bar scales them and the flip tab mirrors them. The eraser
 * round trip hands the cut-out out through StickerEraseActivity.tempBitmap and reads the result
 * back from erasedBitmap. Saving snapshots the frame layout into ImageHolder.bitmap before
 * returning RESULT_OK to the caller.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;
import com.PeldaTro.village.ixvetec.views.DripView;
import com.PeldaTro.village.ixvetec.widget.DripFrameLayout;
import com.PeldaTro.village.ixvetec.TransformTouchListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.colorpicker.BackArtAdapter;
import app.colorpicker.FrontArtAdapter;
import app.colorpicker.StyleAdapter;
import base.BaseActivity;
import app.listeners.BitmapCallback;
import app.listeners.ProgressThread;
import holder.ImageHolder;
import listeners.OnStyleSelectListener;
import tasks.BitmapLoaderTask;
import utils.AssetBitmapLoader;
import app.imaging.BitmapFilter;

public class ArtActivity extends BaseActivity implements OnStyleSelectListener, FrontArtAdapter.AdapterSelectionListener, BackArtAdapter.AdapterSelectionListener {
    /**
     * Read when the eraser screen returns with request code 1024; a null value leaves the current
     * cut-out unchanged.
     */
    public static Bitmap erasedBitmap;
    /**
     * Input image for loadArtwork; while it is null, loadArtwork does nothing and no loading
     * starts.
     */
    public static Bitmap sourceBitmap;
    /**
     * sourceBitmap passed through BitmapFilter.resize with 1024 by 1024 arguments; set only in
     * loadArtwork.
     */
    public Bitmap scaledBitmap;
    /**
     * Current cut-out image; handed to the eraser through StickerEraseActivity.tempBitmap and
     * replaced by the erased result.
     */
    public Bitmap cutoutBitmap;
    public DripView dripViewFront;
    public DripView dripViewBack;
    public DripView dripViewImage;
    public DripFrameLayout frameLayoutBackground;
    public DripView dripViewBackground;
    public RecyclerView recyclerViewStyle;
    public RecyclerView recyclerViewBack;
    public RecyclerView recyclerViewFront;
    public LinearLayout linearLayoutStyle;
    public LinearLayout linearLayoutBg;
    public SeekBar seekbarZoom;
    public StyleAdapter styleAdapter;
    public AdView adView;
    /**
     * Back layer bitmap of the chosen style, or null after the style named none is picked in
     * onFrameSelected.
     */
    public Bitmap backBitmap = null;
    /**
     * Starts true and is cleared on the UI thread by whichever scheduled call runs first.
     */
    public boolean firstLoad = true;
    public int currentPosition = 0;
    public final ArrayList<String> artNames = new ArrayList<>();

    public static void loadArtwork(ArtActivity artActivity) {
        // Without a source image nothing is scaled, the layers stay empty and the progress bar is
        // never shown.
        if (sourceBitmap != null) {
            artActivity.scaledBitmap = BitmapFilter.resize(sourceBitmap, 1024, 1024);
            Bitmap load = AssetBitmapLoader.loadBitmap(artActivity, "art/white.webp");
            Bitmap bitmap = artActivity.scaledBitmap;
            Bitmap.createScaledBitmap(load, bitmap.getWidth(), artActivity.scaledBitmap.getHeight(), true);
            // Both layers start with the art_1 drawables, matching the first entry of the style
            // list.
            Glide.with(artActivity).load(R.drawable.art_1_front).into(artActivity.dripViewFront);
            Glide.with(artActivity).load(R.drawable.art_1_back).into(artActivity.dripViewBack);
            // The bar is made visible before ProgressThread and BitmapLoaderTask start, and both
            // receive it; the task reports back through a BitmapCallback bound to this activity.
            ProgressBar progressBar = (ProgressBar) artActivity.findViewById(R.id.crop_progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            new ProgressThread(artActivity, progressBar).start();
            new BitmapLoaderTask(new BitmapCallback(artActivity), artActivity, progressBar).execute(new Void[0]);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result from the eraser screen
        if (i2 == -1 && i == 1024) {
            Bitmap bitmap = erasedBitmap;
            if (bitmap != null) {
                this.cutoutBitmap = bitmap;
                this.dripViewImage.setImageBitmap(bitmap);
                StyleAdapter styleAdapter = this.styleAdapter;
                AssetBitmapLoader.loadBitmap(this, "art/front/" + ((String) styleAdapter.items.get(styleAdapter.selectedIndex)) + "_front.webp");
                // Asset paths are built from the selected style name; for example, art_2 gives
                // art/back/art_2_back.webp.
                Bitmap loadBitmap = AssetBitmapLoader.loadBitmap(this, "art/back/" + ((String) this.styleAdapter.items.get(this.styleAdapter.selectedIndex)) + "_back.webp");
                // backBitmap is replaced only when the list's first entry is not none; the front
                // and back layer views are not updated here.
                if (!"none".equals(this.styleAdapter.items.get(0))) {
                    this.backBitmap = loadBitmap;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 1024 is the full-screen window flag, passed as both value and mask so the status bar is
        // hidden along with the title.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_art);
        AdView adView = (AdView) findViewById(R.id.adView);
        this.adView = adView;
        adView.loadAd(new AdRequest.Builder().build());
        this.dripViewFront = (DripView) findViewById(R.id.dripViewFront);
        this.dripViewBack = (DripView) findViewById(R.id.dripViewBack);
        this.dripViewImage = (DripView) findViewById(R.id.dripViewImage);
        this.dripViewBackground = (DripView) findViewById(R.id.dripViewBackground);
        this.frameLayoutBackground = (DripFrameLayout) findViewById(R.id.frameLayoutBackground);
        this.seekbarZoom = (SeekBar) findViewById(R.id.seekbarZoom);
        this.linearLayoutStyle = (LinearLayout) findViewById(R.id.linearLayoutStyle);
        this.linearLayoutStyle.setVisibility(View.VISIBLE);
        this.linearLayoutBg = (LinearLayout) findViewById(R.id.linearLayoutBg);
        this.linearLayoutBg.setVisibility(View.GONE);
        // Only the cut-out image gets the transform touch listener; the art layers change only
        // through the zoom and flip controls.
        this.dripViewImage.setOnTouchListenerCustom(new TransformTouchListener());
        this.seekbarZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override 
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Maps progress to scale as progress/50 + 1: 0 gives 1.0, 25 gives 1.5 and 50
                // gives 2.0. Only the front and back layers scale, and the cut-out keeps its own
                // transform.
                float floatValue = Float.valueOf((i / 50.0f) + 1.0f).floatValue();
                ArtActivity.this.dripViewBack.setScaleX(floatValue);
                ArtActivity.this.dripViewFront.setScaleX(floatValue);
                ArtActivity.this.dripViewBack.setScaleY(floatValue);
                ArtActivity.this.dripViewFront.setScaleY(floatValue);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Fallback that tries loadArtwork again on the cut-out view's queue one second after
        // creation.
        new Handler().postDelayed(new Runnable() {
            @Override 
            public final void run() {
                ArtActivity.this.dripViewImage.post(new Runnable() {
                    @Override 
                    public final void run() {
                        ArtActivity artActivity = ArtActivity.this;
                        // firstLoad gates both this delayed call and the post at the end of
                        // onCreate, so only the first of them reaches loadArtwork.
                        if (artActivity.firstLoad) {
                            artActivity.firstLoad = false;
                            loadArtwork(artActivity);
                        }
                    }
                });
            }
        }, 1000);
        findViewById(R.id.imageViewCloseDrip).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                ArtActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveDrip).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                // Saving goes through SaveImageTask, which finishes this activity when it is done.
                new SaveImageTask().execute(new String[0]);
            }
        });
        findViewById(R.id.image_view_eraser).setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View view) {
                // The eraser gets the current cut-out through a static field rather than the
                // intent; its result comes back in onActivityResult under the same request code
                // 1024.
                StickerEraseActivity.tempBitmap = ArtActivity.this.cutoutBitmap;
                Intent intent = new Intent(ArtActivity.this, StickerEraseActivity.class);
                intent.putExtra("openFrom", "openFromART");
                ArtActivity.this.startActivityForResult(intent, 1024);
            }
        });
        // Each of the three tabs highlights itself with mcolortrans and clears the other two; the
        // style and background tabs also switch between linearLayoutStyle and linearLayoutBg.
        findViewById(R.id.relativeLayoutStyle).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                ArtActivity.this.findViewById(R.id.relativeLayoutStyle).setBackgroundColor(ArtActivity.this.getResources().getColor(R.color.mcolortrans));
                ArtActivity.this.findViewById(R.id.relativeLayoutBackground).setBackgroundColor(0);
                ArtActivity.this.findViewById(R.id.relativeLayoutFlip).setBackgroundColor(0);
                ArtActivity.this.linearLayoutStyle.setVisibility(View.VISIBLE);
                ArtActivity.this.linearLayoutBg.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.relativeLayoutBackground).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                ArtActivity.this.findViewById(R.id.relativeLayoutBackground).setBackgroundColor(ArtActivity.this.getResources().getColor(R.color.mcolortrans));
                ArtActivity.this.findViewById(R.id.relativeLayoutFlip).setBackgroundColor(0);
                ArtActivity.this.findViewById(R.id.relativeLayoutStyle).setBackgroundColor(0);
                ArtActivity.this.linearLayoutStyle.setVisibility(View.GONE);
                ArtActivity.this.linearLayoutBg.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.relativeLayoutFlip).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                ArtActivity.this.findViewById(R.id.relativeLayoutFlip).setBackgroundColor(ArtActivity.this.getResources().getColor(R.color.mcolortrans));
                ArtActivity.this.findViewById(R.id.relativeLayoutStyle).setBackgroundColor(0);
                ArtActivity.this.findViewById(R.id.relativeLayoutBackground).setBackgroundColor(0);
                // Setting rotationY to 180 minus its current value toggles the mirror: 0 becomes
                // 180 and 180 becomes 0. Front and back flip together, the cut-out is not flipped
                // and the visible panel stays as it was.
                ArtActivity.this.dripViewFront.setRotationY(180 - ArtActivity.this.dripViewFront.getRotationY());
                ArtActivity.this.dripViewBack.setRotationY(180 - ArtActivity.this.dripViewBack.getRotationY());
            }
        });
        // Style names art_1 .. art_8
        for (int i = 1; i <= 8; i++) {
            this.artNames.add("art_" + i);
        }
        // The front and back pickers get adapters built with this activity, which implements their
        // AdapterSelectionListener callbacks.
        this.recyclerViewFront = (RecyclerView) findViewById(R.id.recyclerViewFront);
        this.recyclerViewFront.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.recyclerViewFront.setAdapter(new FrontArtAdapter(this));
        this.recyclerViewFront.setVisibility(View.VISIBLE);
        this.recyclerViewBack = (RecyclerView) findViewById(R.id.recyclerViewBack);
        this.recyclerViewBack.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.recyclerViewBack.setAdapter(new BackArtAdapter(this));
        this.recyclerViewBack.setVisibility(View.VISIBLE);
        this.recyclerViewStyle = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        this.recyclerViewStyle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        StyleAdapter styleAdapter = new StyleAdapter(this);
        this.styleAdapter = styleAdapter;
        // Setting the listener is what makes taps in the style list reach onFrameSelected.
        styleAdapter.listener = this;
        this.recyclerViewStyle.setAdapter(styleAdapter);
        // The adapter's list is replaced in place with artNames, then notifyDataSetChanged redraws
        // it; onFrameSelected and onActivityResult index this same list.
        ArrayList arrayList = this.styleAdapter.items;
        arrayList.clear();
        arrayList.addAll(this.artNames);
        this.styleAdapter.notifyDataSetChanged();
        // Posting to dripViewImage queues the load on the UI thread, to run once the view is
        // attached.
        this.dripViewImage.post(new Runnable() {
            @Override 
            public final void run() {
                if (ArtActivity.this.firstLoad) {
                    ArtActivity.this.firstLoad = false;
                    loadArtwork(ArtActivity.this);
                }
            }
        });
    }

    @Override
    public final void onFrameSelected(int i) {
        // Both asset bitmaps are loaded before the name check; for index 2 the name is art_3, and
        // the paths are art/front/art_3_front.webp and art/back/art_3_back.webp.
        Bitmap loadBitmap = AssetBitmapLoader.loadBitmap(this, "art/front/" + ((String) this.styleAdapter.items.get(i)) + "_front.webp");
        Bitmap loadBitmap2 = AssetBitmapLoader.loadBitmap(this, "art/back/" + ((String) this.styleAdapter.items.get(i)) + "_back.webp");
        // A style named none clears backBitmap but leaves both layer views showing their previous
        // art.
        if (!"none".equals(this.styleAdapter.items.get(i))) {
            this.backBitmap = loadBitmap2;
            this.dripViewFront.setImageBitmap(loadBitmap);
            this.dripViewBack.setImageBitmap(this.backBitmap);
            return;
        }
        this.backBitmap = null;
    }

    @Override
    public final void onColorSelected(FrontArtAdapter.ColorItem colorItem) {
        boolean selected = colorItem.selected;
        int i = colorItem.color;
        // Front and back layers get the same tint, so they stay matched.
        this.dripViewFront.setColorFilter(i);
        this.dripViewBack.setColorFilter(i);
    }

    /**
     * The capture happens in onPreExecute because views are drawn on the UI thread; doInBackground
     * only hands the bitmap on to onPostExecute.
     */
    public final class SaveImageTask extends AsyncTask {
        private Bitmap savedBitmap;

        /**
         * Draws frameLayoutBackground into a new ARGB_8888 bitmap the size of the layout, so the
         * saved image matches what is on screen. This runs on the UI thread.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ArtActivity.this.frameLayoutBackground.setDrawingCacheEnabled(true);
            try {
                DripFrameLayout dripFrameLayout = ArtActivity.this.frameLayoutBackground;
                Bitmap createBitmap = Bitmap.createBitmap(dripFrameLayout.getWidth(), dripFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                dripFrameLayout.draw(new Canvas(createBitmap));
                this.savedBitmap = createBitmap;
            } catch (Exception unused) {
                // A failed capture, such as one with a zero width or height, leaves savedBitmap
                // null.
                this.savedBitmap = null;
            } finally {
                // Turns the drawing cache off again whether or not the capture succeeded.
                ArtActivity.this.frameLayoutBackground.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            return this.savedBitmap;
        }


        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            super.onPostExecute(bitmap);
            // When the capture failed, ImageHolder.bitmap keeps the value it had before, and the
            // activity still returns RESULT_OK.
            if (bitmap != null) {
                ImageHolder.bitmap = bitmap;
            }
            ArtActivity artActivity = ArtActivity.this;
            // Returns RESULT_OK with MESSAGE "done" to the caller. The image itself travels in
            // ImageHolder.bitmap.
            Intent intent = new Intent(artActivity, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            artActivity.setResult(-1, intent);
            artActivity.finish();
        }
    }
}
