package app.edit;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ads.AdRequest;
import ads.LoadAdError;
import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.Getphoto;
import com.PeldaTro.village.ixvetec.R;
import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;
import rewarded.RewardedAd;
import text.LogFormat;

import java.util.ArrayList;

/**
 * Lists 20 frames in a two-span staggered grid, and loads a rewarded and an interstitial ad when
 * its view is set up.
 */
public class FrameGalleryFragment extends androidx.fragment.app.o_2 {
    public static RecyclerView frameRecyclerView;
    public static FrameAdapter frameAdapter;
    public final ArrayList frameItems = new ArrayList();
    /**
     * frameDrawableIds and frameThumbnailIds are parallel: one position indexes both, so they must
     * keep the same length and order.
     */
    public final int[] frameDrawableIds = {R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104, R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112, R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116, R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120};
    public final int[] frameThumbnailIds = {R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104, R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112, R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116, R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120};

    public final void loadInterstitialAd() {
        androidx.fragment.app.r_2 activity = v();
        String adUnitId = F(R.string.inter_id);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        // interstitialAd is set on load and cleared on failure, so callers test it for null before
        // showing it.
        InterstitialAd.load(activity, adUnitId, request, new AdLoadCallback() {
            @Override
            public final void onAdLoaded(Object obj) {
                FrameGalleryFragment.this.interstitialAd = (InterstitialAd) obj;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                FrameGalleryFragment.this.interstitialAd = null;
            }
        });
    }

    public CountDownTimer countDownTimer;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    /**
     * Decodes the thumbnail at position into SharedGalleryState.stickerBitmap. Opens Getphoto when
     * isLoaded is set, otherwise GalleryActivity. position must lie within frameThumbnailIds.
     */
    public static void selectFrame(FrameGalleryFragment frameGalleryFragment, int position) {
        frameGalleryFragment.getClass();
        SharedGalleryState.stickerBitmap = null;
        Resources resources = frameGalleryFragment.C();
        int thumbnailId = frameGalleryFragment.frameThumbnailIds[position];
        SharedGalleryState.stickerBitmap = BitmapFactory.decodeResource(resources, thumbnailId);
        float density = frameGalleryFragment.C().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        Bitmap bitmap = SharedGalleryState.stickerBitmap;
        // With an identity matrix this yields a filtered copy of the same size.
        SharedGalleryState.stickerBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), SharedGalleryState.stickerBitmap.getHeight(), matrix, true);
        SharedGalleryState.pendingIndex = 26;
        Intent intent;
        if (SharedGalleryState.isLoaded) {
            intent = new Intent(frameGalleryFragment.v(), Getphoto.class);
            intent.addFlags(335544320);
            intent.addFlags(32768);
        } else {
            intent = new Intent(frameGalleryFragment.y(), GalleryActivity.class);
        }
        frameGalleryFragment.h0(intent);
    }

    /**
     * rewardedAd is null until a load succeeds and again after any failure.
     */
    public final void loadRewardedAd() {
        androidx.fragment.app.r_2 activity = v();
        String adUnitId = F(R.string.rewardin);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        RewardedAd.load(activity, adUnitId, request, new AdLoadCallback() {
            @Override
            public final void onAdLoaded(Object obj) {
                FrameGalleryFragment.this.rewardedAd = (RewardedAd) obj;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                FrameGalleryFragment.this.rewardedAd = null;
            }
        });
    }

    @Override
    public final void T(View view) {
        frameRecyclerView = (RecyclerView) view.findViewById(R.id.onrecycler_view3);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 0);
        frameRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        frameRecyclerView.setItemViewCacheSize(0);
        frameRecyclerView.setVisibility(0);
        loadRewardedAd();
        loadInterstitialAd();
        ArrayList arrayList = this.frameItems;
        // frameItems lives as long as the fragment; a full list is cleared before refilling, so a
        // recreated view gets no duplicates.
        if (arrayList.size() >= this.frameDrawableIds.length) {
            arrayList.clear();
        }
        int index = 0;
        while (index < this.frameDrawableIds.length) {
            int drawableId = this.frameDrawableIds[index];
            Log.d(LogFormat.format("contdada ", index), "k:asasas " + drawableId);
            arrayList.add(new FrameItem(index, drawableId));
            index++;
        }
        FrameAdapter frameAdapter2 = new FrameAdapter(v(), frameRecyclerView, arrayList);
        // frameRecyclerView and frameAdapter are static, so each new view replaces them.
        // RewardAdClickListener refreshes the grid through frameAdapter.
        frameAdapter = frameAdapter2;
        frameRecyclerView.setAdapter(frameAdapter2);
        frameAdapter.clickListener = new FrameClickHandler(this);
        frameRecyclerView.h(new ScrollStateListener3());
    }

    @Override
    public final View K(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tab1, viewGroup, false);
    }
}
