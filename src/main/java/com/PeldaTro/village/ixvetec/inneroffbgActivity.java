/*
 * Shows a two-column grid of twenty background images and applies the chosen one to ColorsView's
 * background view. onCreate clears the cache directory, starts a banner and pre-loads a rewarded
 * and an interstitial ad into fields. It also builds one FrameItem per entry of bgResIds for a
 * BackgroundAdapter. applyBackground decodes the entry at the same index of bgResIdsCopy, installs
 * it as the background, updates the flip and blur buttons and closes the screen.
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

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import app.edit.BackgroundCloseClickListener;
import app.edit.FrameItem;
import app.edit.SharedGalleryState;

public class inneroffbgActivity extends base.BaseActivity {

    public AdView adView;
    public RecyclerView recyclerView;

    public BackgroundAdapter adapter;

    public ArrayList<FrameItem> itemList;
    public int categoryId;

    public CountDownTimer countDownTimer;
    /**
     * Set by loadRewardedAd when a load succeeds and set to null after a failure, so callers must
     * check for null before showing it.
     */
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;

    public inneroffbgActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Loading is asynchronous. interstitialAd keeps its old value until a callback fires, then
     * holds the new ad, or null on failure.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd obj) {
                        InterstitialAd interstitialAd = (InterstitialAd) obj;
                        inneroffbgActivity.this.interstitialAd = interstitialAd;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        inneroffbgActivity.this.interstitialAd = null;
                    }
                }
        );
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // -3 is PixelFormat.TRANSLUCENT, feature 1 is FEATURE_NO_TITLE and 1024 is
        // FLAG_FULLSCREEN, giving a full-screen window with no title bar. The feature request has
        // to come before setContentView.
        getWindow().setFormat(-3);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.my_bgphoto1);
        // Asks the runtime to run finalizers and collect garbage before the image grid is built;
        // the VM may ignore these requests.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // Empties the app cache. Any exception is swallowed, so a failed delete never stops the
        // screen from opening.
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception unused) {
        }
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());

        new ArrayList<>();
        new ArrayList();
        this.itemList = new ArrayList<>();
        getIntent().getIntExtra("bgcatonineId", 0);
        getIntent().getStringExtra("bgcatname");
        this.categoryId = getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);
        // Both ads load in the background while the grid is built, so the first tap may find
        // neither one ready.
        loadRewardedAd();
        loadInterstitialAd();

        if (itemList.size() >= bgResIds.length) {
            itemList.clear();
        }
        // Item i carries position i, which applyBackground later uses as its index into
        // bgResIdsCopy.
        for (int i = 0; i < bgResIds.length; i++) {
            int resId = bgResIds[i];
            Log.d("contdada " + i, "k:asasas " + resId);
            itemList.add(new FrameItem(i, resId));
        }

        this.recyclerView = (RecyclerView) findViewById(R.id.onrecycler_view1);
        this.recyclerView.setVisibility(View.VISIBLE);
        // Two spans in orientation 1, which is VERTICAL: a two-column grid that scrolls up and
        // down.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));

        adapter = new BackgroundAdapter(self, recyclerView, itemList);
        LinearLayout montext = findViewById(R.id.imgBack);
        TextView montext_ = (TextView) findViewById(R.id.txtTitle);
        montext_.setText("Backgrounds");

        recyclerView.addOnScrollListener(new NoOpScrollListener());
        new ProgressDialog(this);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", 0);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        LinearLayout montxt = (LinearLayout) findViewById(R.id.imgBack);
        // Taps on the back row go to BackgroundCloseClickListener.
        montxt.setOnClickListener(new BackgroundCloseClickListener(this));
        int widthPixels = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        System.out.println("mainBgId" + this.categoryId);
        this.recyclerView.setAdapter(adapter);
        // Clicks on the grid go to InnerOffBgCallback, which is built with this activity.
        adapter.listener = new InnerOffBgCallback(this);
    }

    /**
     * Works like loadInterstitialAd. Once the callback runs, rewardedAd holds the loaded ad, or
     * null after a failed load.
     */
    public final void loadRewardedAd() {
        String string = getString(R.string.rewardin);

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, string, adRequest, new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd obj) {
                RewardedAd rewardedAd = (RewardedAd) obj;
                inneroffbgActivity.this.rewardedAd = rewardedAd;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                inneroffbgActivity.this.rewardedAd = null;
            }
        });
    }

    /**
     * Deletes a file, or a directory depth first with its children before itself. It returns false
     * for null, for a missing path or at the first child that cannot be deleted, and stops there,
     * leaving the rest in place. For example, a directory holding a.txt and sub/b.txt deletes
     * a.txt, then b.txt, then sub, then itself.
     */
    public final boolean deleteRecursively(File file) {
        if (file == null || !file.isDirectory()) {
            return file != null && file.isFile() && file.delete();
        }
        for (String str : file.list()) {
            if (!deleteRecursively(new File(file, str))) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * i must lie from 0 to 19, within bgResIdsCopy, or the lookup throws. The decoded bitmap goes
     * into the static SharedGalleryState.stickerBitmap, which is shared across screens.
     */
    public static void applyBackground(inneroffbgActivity activity, int i) {
        // 1) Decode from res/drawable
        SharedGalleryState.stickerBitmap =
                BitmapFactory.decodeResource(activity.getResources(), activity.bgResIdsCopy[i]);

        float scale = activity.getResources().getDisplayMetrics().density;
        Matrix mat = new Matrix();

        // 2) Re-create through the identity matrix
        SharedGalleryState.stickerBitmap = Bitmap.createBitmap(
                SharedGalleryState.stickerBitmap,
                /* x= */0,
                /* y= */0,
                SharedGalleryState.stickerBitmap.getWidth(),
                SharedGalleryState.stickerBitmap.getHeight(),
                /* m= */mat,
                /* filter= */true
        );

        // 3) Show it
        ColorsView.backgroundView.setBackgroundResource(R.drawable.none1);
        // The ImageView draws the bitmap over the none1 background resource set on the line
        // before.
        ColorsView.backgroundView.setImageBitmap(SharedGalleryState.stickerBitmap);
        ColorsView.flipButton.setEnabled(true);
        // flipButton is enabled but drawn at half alpha. Alpha changes only its look, not whether
        // it accepts taps.
        ColorsView.flipButton.setAlpha(0.5F);
        ColorsView.bgBlurButton.setEnabled(true);
        ColorsView.bgBlurButton.setAlpha(1.0F);

        // finish returns to the screen that launched this one once the background is in place.
        ColorsView.bgColorApplied = false;
        activity.finish();
    }


    /// bg

    public final int[] bgResIds = new int[]{
            R.drawable.walls61,
            R.drawable.walls62,
            R.drawable.walls63,
            R.drawable.walls64,
            R.drawable.walls65,
            R.drawable.walls66,
            R.drawable.walls67,
            R.drawable.walls68,
            R.drawable.walls69,
            R.drawable.walls70,
            R.drawable.walls71,
            R.drawable.walls72,
            R.drawable.walls73,
            R.drawable.walls74,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80,
    };

    /**
     * Must list the same drawables in the same order as bgResIds, because a grid position is shown
     * from bgResIds and applied from this copy.
     */
    public final int[] bgResIdsCopy = new int[]{
            R.drawable.walls61,
            R.drawable.walls62,
            R.drawable.walls63,
            R.drawable.walls64,
            R.drawable.walls65,
            R.drawable.walls66,
            R.drawable.walls67,
            R.drawable.walls68,
            R.drawable.walls69,
            R.drawable.walls70,
            R.drawable.walls71,
            R.drawable.walls72,
            R.drawable.walls73,
            R.drawable.walls74,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80
    };

    /**
     * Refers to this activity. It is set when the object is created, so it is ready when onCreate
     * passes it to BackgroundAdapter.
     */
    public final inneroffbgActivity self = this;
}
