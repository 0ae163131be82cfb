/*
 * Shows a two-column grid of twenty frame drawables and, when one is chosen, puts its bitmap on
 * the landframes editing screen and closes. onCreate starts loading a rewarded ad and an
 * interstitial ad, clears the app's cache directory and builds one FrameItem per frameIds entry.
 * It then attaches a GalleryAdapter3 whose clickListener is a FrameClickCallback for this
 * activity. applyFrame takes the activity and a grid position, decodes the matching frameThumbs
 * drawable, stores and shows it, and finishes the activity.
 */
package com.PeldaTro.village.ixvetec;

import android.app.ProgressDialog;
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

import app.edit.FinishOnClickListener;
import app.edit.FrameItem;
import app.edit.SharedGalleryState;
import base.BaseActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class landframeActivity extends BaseActivity {
    /**
     * The FrameItem objects shown by the adapter, one per frame.
     */
    public ArrayList items;
    public GalleryAdapter3 adapter;
    public RecyclerView recyclerView;
    public RewardedAd rewardedAd;
    /**
     * Read from the bgcatId intent extra, 0 if the extra is absent; here it is only printed.
     */
    public int bgCatId;
    public InterstitialAd interstitialAd;
    public CountDownTimer countDownTimer;
    public final landframeActivity self = this;
    /**
     * Starts a load. The callback's onAdLoaded stores the loaded object in rewardedAd and onAdFailedToLoad
     * resets it to null, so rewardedAd is null until a load succeeds and again after any failure.
     */
    public final void loadRewardedAd() {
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
     * Same pattern as loadRewardedAd: interstitialAd stays null until onAdLoaded delivers an object, and
     * onAdFailedToLoad sets it back to null on failure.
     */
    public final void loadInterstitialAd() {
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
         * frameIds builds the grid items and applyFrame indexes frameThumbs. Both list the same
         * twenty drawables in the same order, so grid position i means the same frame in each.
         */
        public final int[] frameIds = {
                R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34,
                R.drawable.f35, R.drawable.f36, R.drawable.f37, R.drawable.f38,
                R.drawable.f39, R.drawable.f40, R.drawable.f41, R.drawable.f42,
                R.drawable.f43, R.drawable.f44, R.drawable.f45, R.drawable.f46,
                R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
        };
    public final int[] frameThumbs = {
            R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34,
            R.drawable.f35, R.drawable.f36, R.drawable.f37, R.drawable.f38,
            R.drawable.f39, R.drawable.f40, R.drawable.f41, R.drawable.f42,
            R.drawable.f43, R.drawable.f44, R.drawable.f45, R.drawable.f46,
            R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // -3 is PixelFormat.TRANSLUCENT, 1 is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN.
        // requestWindowFeature must run before setContentView, or Android throws.
        getWindow().setFormat(-3);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.land_frphoto1);

        new ArrayList<>();
        new ArrayList<>();
        this.items = new ArrayList();
        getIntent().getIntExtra("bgcatonineId", 0);
        getIntent().getStringExtra("bgcatname");
        this.bgCatId = getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // Removes the cache directory together with its contents. Any exception is caught and
        // ignored, so a failed cleanup does not stop the screen from opening.
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception unused) {
        }

        // The ad loads are asynchronous, so rewardedAd and interstitialAd may still be null when
        // the grid appears.
        loadRewardedAd();
        loadInterstitialAd();
        if (this.items.size() >= this.frameIds.length) {
            this.items.clear();
        }
        for(int i=0; i<frameIds.length; i++){
                int k = frameIds[i];
                Log.d("contdada "+i, "k:asasas " +k);
                // Each item pairs its grid index with its drawable ID, for example index 0 with
                // f31.
                FrameItem stickerItem = new FrameItem(i, k);
                this.items.add(stickerItem);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.onrecycler_view1);
        // 2 spans with orientation 1 (StaggeredGridLayoutManager.VERTICAL) give two columns that
        // scroll vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        this.adapter = new GalleryAdapter3(this.self, this.recyclerView, this.items);
        this.recyclerView.addOnScrollListener(new ScrollStateListener());
        this.adapter.getClass();
        this.recyclerView.setVisibility(View.VISIBLE);
       LinearLayout linearLayout = (LinearLayout) findViewById(R.id.imgBack);
        ((TextView) findViewById(R.id.txtTitle)).setText("Frames");
        ProgressDialog progressDialog = new ProgressDialog(this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", 0);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        ((LinearLayout) findViewById(R.id.imgBack)).setOnClickListener(new FinishOnClickListener(this));
        int i2 = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        System.out.println("mainBgId" + this.bgCatId);
        this.recyclerView.setAdapter(this.adapter);
        // Taps on grid items go through this callback, which holds a reference to this activity.
        this.adapter.clickListener = new FrameClickCallback(this);
    }


    /**
     * Precondition: position must be 0 to 19, the bounds of frameThumbs, or the array access
     * throws. The bitmap stays in SharedGalleryState.resultBitmap after this activity finishes.
     */
    public static void applyFrame(landframeActivity activity, int position) {
        // Get the drawable resource thumb
        int frameResource = activity.frameThumbs[position];

        // Decode the thumb drawable resource into a bitmap
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(), frameResource);

        float density = activity.getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();

        // Show the decoded frame in the effectImage view
        SharedGalleryState.resultBitmap = backgroundBitmap;
        landframes.effectImage.setImageBitmap(SharedGalleryState.resultBitmap);
        activity.finish();
    }

    public landframeActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete fails on a
     * non-empty directory. It returns false at the first failure and leaves the remaining entries
     * in place. A null path, or one that is neither a file nor a directory, gives false.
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
