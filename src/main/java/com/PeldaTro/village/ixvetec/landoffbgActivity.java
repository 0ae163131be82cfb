/*
 * Shows a two-column grid of twenty background drawables and, when one is chosen, sets it as the
 * landView editing background and closes. onCreate sets up a full-screen window, requests a
 * rewarded ad and an interstitial ad, and builds one FrameItem per backgroundIds entry. It then
 * clears the cache directory and attaches a LandFrameAdapter whose listener is an ActivityCallback
 * for this activity. applyBackground decodes the drawable at the chosen position from
 * backgroundThumbs into SharedGalleryState.stickerBitmap. It shows the bitmap in
 * landView.effectImage, updates landView's flag and buttons, and finishes.
 */
package com.PeldaTro.village.ixvetec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;

import app.edit.FrameItem;
import app.edit.LandOffBgCloseListener;
import app.edit.SharedGalleryState;
import base.BaseActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class landoffbgActivity extends BaseActivity {
    public ArrayList items;
    public LandFrameAdapter adapter;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public RecyclerView recyclerView;
    public final landoffbgActivity self = this;
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // -3 is PixelFormat.TRANSLUCENT, 1 is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN.
        // requestWindowFeature has to come before setContentView, or Android throws.
        getWindow().setFormat(-3);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.land_bgphoto1);
        new ArrayList<>();
        new ArrayList<>();
        items = new ArrayList();
        Intent intent = getIntent();
        intent.getIntExtra("bgcatonineId", 0);
        getIntent().getIntExtra("categoryId", 0);
        getIntent().getIntExtra("bgcatId", 0);
        getIntent().getStringExtra("bgcatname");
        getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);
        this.recyclerView = (RecyclerView) findViewById(R.id.onrecycler_view1);
        this.recyclerView.setVisibility(View.VISIBLE);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.imgBack);
        ((TextView) findViewById(R.id.txtTitle)).setText("Backgrounds");
        ProgressDialog progressDialog = new ProgressDialog(this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", 0);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        ((LinearLayout) findViewById(R.id.imgBack)).setOnClickListener(new LandOffBgCloseListener(this));
        int i2 = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        loadRewardedAd();
        loadInterstitialAd();
        if (this.items.size() >= this.backgroundIds.length) {
            this.items.clear();
        }
        // Item i carries index i and backgroundIds[i], for example index 0 with walls101.
        // backgroundThumbs lists the same IDs in the same order, so applyBackground picks the same
        // drawable for that position.
        for(int i=0; i<backgroundIds.length; i++){
            int k = backgroundIds[i];
            Log.d("contdada "+i, "k:asasas " +k);
            FrameItem frameItem = new FrameItem(i, k);
            this.items.add(frameItem);
        }
        this.adapter = new LandFrameAdapter(this.self, this.recyclerView, this.items);
        // ScrollStateListener2's callback is empty, so this registration changes nothing while
        // scrolling.
        this.recyclerView.addOnScrollListener(new ScrollStateListener2());
        this.adapter.getClass();
        // Cache cleanup runs after the adapter is built but before it is attached. deleteRecursive
        // also removes the cache directory itself, and any exception is swallowed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception unused) {
        }
        this.recyclerView.setAdapter(this.adapter);
        // Grid taps reach this activity through ActivityCallback.
        this.adapter.listener = new ActivityCallback(this);
    }
    /**
     * Starts a load. rewardedAd is null until onAdLoaded delivers an object, and onAdFailedToLoad sets it
     * back to null on failure.
     */
    public final void loadRewardedAd() {
        // Ad unit IDs come from string resources rather than being written in code.
        String AD_UNIT_ID = getString(R.string.rewardin);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, AD_UNIT_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(RewardedAd ad) {
                        rewardedAd = (RewardedAd) ad;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }
                });
    }
    /**
     * Starts a load. interstitialAd is null until onAdLoaded delivers an object, and onAdFailedToLoad sets
     * it back to null on failure.
     */
    public final void loadInterstitialAd() {
        // Uses the same request and callback pattern as loadRewardedAd, with the interstitial ad
        // unit ID.
        String AD_UNIT_ID = getString(R.string.inter_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AD_UNIT_ID,
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = (InterstitialAd) ad;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }
    /**
     * Used only to build grid items; applyBackground reads backgroundThumbs instead.
     */
    public final int[] backgroundIds = {
            R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104,
            R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108,
            R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112,
            R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116,
            R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120
    };
    public final int[] backgroundThumbs = {
            R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104,
            R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108,
            R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112,
            R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116,
            R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120
    };

    /**
     * Precondition: position must be 0 to 19, or the array access throws.
     */
    public static void applyBackground(landoffbgActivity activity, int position) {
        // Get the drawable resource thumb
        int backgroundResource = activity.backgroundThumbs[position];

        // Decode the thumb drawable resource into a bitmap
        SharedGalleryState.stickerBitmap = BitmapFactory.decodeResource(activity.getResources(), backgroundResource);

        float density = activity.getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        // createBitmap over the full width and height, with an identity Matrix and filtering on,
        // gives a bitmap of the same size and content; it replaces the decoded one in
        // stickerBitmap.
        SharedGalleryState.stickerBitmap = Bitmap.createBitmap(SharedGalleryState.stickerBitmap, 0, 0,
                SharedGalleryState.stickerBitmap.getWidth(), SharedGalleryState.stickerBitmap.getHeight(), matrix, true);

                        // The background drawable is reset to none1 and the new image is set.
                        // landView.colorBackground becomes false, and the flip and blur buttons
                        // are enabled with alpha 1, fully opaque.
                        landView.effectImage.setBackgroundResource(R.drawable.none1);
                        landView.effectImage.setImageBitmap(SharedGalleryState.stickerBitmap);
                        landView.colorBackground = false;
                        landView.flipButton.setEnabled(true);
                        landView.flipButton.setAlpha(1f);
                        landView.bgBlurButton.setEnabled(true);
                        landView.bgBlurButton.setAlpha(1f);
                        activity.finish();
    }
    public landoffbgActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Recursion removes a directory's children before the directory itself, since File.delete
     * fails on a non-empty directory. The first failure returns false and leaves the remaining
     * entries. A null path, or one that is neither a file nor a directory, gives false.
     */
    public final boolean deleteRecursive(final File file) {
        if (file != null && file.isDirectory()) {
            String[] strArr = file.list();
            for (int i = 0; i < strArr.length; i++) {
                if (!deleteRecursive(new File(file, strArr[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        return (file != null && file.isFile()) && file.delete();
    }
}
