/*
 * Shows a two-column grid of twenty frame images and applies the chosen frame to ColorsView1's
 * effect image. onCreate clears the cache, starts a banner and pre-loads a rewarded and an
 * interstitial ad. It then fills an InnerFrameAdapter with one FrameItem per entry of frameResIds.
 * Taps reach FramesItemListener, through which ApplyDelayTimer and FrameApplyClickListener read
 * these ad fields, request new ads and finally call applyFrame, which closes the screen.
 */
package com.PeldaTro.village.ixvetec;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import app.edit.FrameCloseClickListener;
import app.edit.FrameItem;
import app.edit.SharedGalleryState;

public class inneroffframeActivity extends base.BaseActivity {

    public AdView adView;
    public RecyclerView recyclerView;

    public InnerFrameAdapter adapter;

    public ArrayList<FrameItem> itemList;
    public int categoryId;
    /**
     * Set when the object is created, before onCreate hands it to InnerFrameAdapter.
     */
    public final inneroffframeActivity self = this;
    public CountDownTimer countDownTimer;
    /**
     * FrameApplyClickListener shows this ad and sets it to null once the ad is dismissed or fails.
     * After a dismissal it calls loadRewardedAd for a new one.
     */
    public RewardedAd rewardedAd;
    /**
     * ApplyDelayTimer shows this ad when it is not null and calls loadInterstitialAd after every
     * apply.
     */
    public InterstitialAd interstitialAd;

    public inneroffframeActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The field changes only when the asynchronous callback fires: it gets the new ad on success
     * and null on failure.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd obj) {
                        InterstitialAd interstitialAd = (InterstitialAd) obj;
                        inneroffframeActivity.this.interstitialAd = interstitialAd;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        inneroffframeActivity.this.interstitialAd = null;
                    }
                }
        );
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets a translucent format, no title bar and full screen. The feature request comes
        // before setContentView, as the platform requires.
        getWindow().setFormat(-3);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.my_frphoto1);
        // Requests finalization and garbage collection before the grid is built; the VM may treat
        // these as hints.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // Clears the app cache and ignores any failure.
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
        getIntent().getIntExtra("categoryId", 0);
        getIntent().getIntExtra("bgcatId", 0);
        getIntent().getStringExtra("bgcatname");
        // Read from the same bgcatId extra as the background screen and used only in the print
        // below.
        this.categoryId = getIntent().getIntExtra("bgcatId", 0);
        getIntent().getIntExtra("bgId", 0);

        this.recyclerView = (RecyclerView) findViewById(R.id.onrecycler_view1);
        this.recyclerView.setVisibility(View.VISIBLE);
        // Two spans in orientation 1, which is VERTICAL.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));


        LinearLayout montext = findViewById(R.id.imgBack);
        TextView montext_ = (TextView) findViewById(R.id.txtTitle);
        montext_.setText("Frames");
        // Ads start loading before the grid is filled, but they may still be loading when the
        // first item is tapped.
        loadRewardedAd();
        loadInterstitialAd();
        if (itemList.size() >= frameResIds.length) {
            itemList.clear();
        }
        for (int i = 0; i < frameResIds.length; i++) {
            int resId = frameResIds[i];
            Log.d("contdada " + i, "k:asasas " + resId);
            // FrameItem i carries index i, the same index applyFrame uses in frameResIdsCopy.
            itemList.add(new FrameItem(i, resId));
        }

        adapter = new InnerFrameAdapter(self, recyclerView, itemList);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.addOnScrollListener(new FrameScrollListener());
        new ProgressDialog(this);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", 0);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        LinearLayout montxt = (LinearLayout) findViewById(R.id.imgBack);
        // Taps on the back row go to FrameCloseClickListener.
        montxt.setOnClickListener(new FrameCloseClickListener(this));
        int widthPixels = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        System.out.println("mainBgId" + this.categoryId);
        this.recyclerView.setAdapter(adapter);
        // Clicks on the grid go to FramesItemListener, which keeps this activity.
        adapter.listener = new FramesItemListener(this);
    }


    /**
     * Follows the same pattern as loadInterstitialAd, but for rewardedAd. FrameApplyClickListener
     * calls it after a dismissal and when no ad was ready.
     */
    public final void loadRewardedAd() {

        String rewardedAdId = getString(R.string.rewardin);

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, rewardedAdId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd obj) {
                RewardedAd rewardedAd = (RewardedAd) obj;
                inneroffframeActivity.this.rewardedAd = rewardedAd;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                inneroffframeActivity.this.rewardedAd = null;
            }
        });
    }


    /**
     * The same depth-first delete as on the background screen. It returns false for null, a
     * missing path or the first child that cannot be deleted, which stops the walk.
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
     * Called statically by ApplyDelayTimer and FrameApplyClickListener with the tapped position; i
     * must be from 0 to 19. The decoded frame is stored in the static
     * SharedGalleryState.resultBitmap and shown in ColorsView1.effectImage. Then finish returns to
     * the launching screen.
     */
    public static void applyFrame(inneroffframeActivity activity, int i) {
        // 1) Decode from res/drawable
        SharedGalleryState.resultBitmap =
                BitmapFactory.decodeResource(activity.getResources(), activity.frameResIdsCopy[i]);

        float scale = activity.getResources().getDisplayMetrics().density;
        Matrix mat = new Matrix();

        ColorsView1.effectImage.setImageBitmap(SharedGalleryState.resultBitmap);

        activity.finish();
    }

    /// frame

    public final int[] frameResIds = new int[]{
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.f7,
            R.drawable.f8,
            R.drawable.f9,
            R.drawable.f10,
            R.drawable.f11,
            R.drawable.f12,
            R.drawable.f13,
            R.drawable.f14,
            R.drawable.f15,
            R.drawable.f16,
            R.drawable.f17,
            R.drawable.f18,
            R.drawable.f19,
            R.drawable.f20,
    };

    /**
     * Must keep the same drawables in the same order as frameResIds, because the grid shows
     * entries from frameResIds and applyFrame decodes from this copy.
     */
    public final int[] frameResIdsCopy = new int[]{
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.f7,
            R.drawable.f8,
            R.drawable.f9,
            R.drawable.f10,
            R.drawable.f11,
            R.drawable.f12,
            R.drawable.f13,
            R.drawable.f14,
            R.drawable.f15,
            R.drawable.f16,
            R.drawable.f17,
            R.drawable.f18,
            R.drawable.f19,
            R.drawable.f20,
    };
}
