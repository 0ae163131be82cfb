/*
 * Hosts a one-row horizontal frame gallery and loads a rewarded ad and an interstitial ad each
 * time its view is created. The list gets one item per thumbnail resource and is shown through a
 * StickerGalleryAdapter. That adapter's listener is a GalleryAdapterCallback pointing back to this
 * fragment. The list and adapter are kept in static fields so other classes can refresh the
 * gallery, as RewardClickListener does after a reward. selectFrame decodes the chosen frame into
 * shared state and moves on to the photo or gallery screen.
 */
package app.edit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.Getphoto;
import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

public class FrameTabFragment extends Fragment {

    /**
     * Static, so the recycler view outlives this instance until onDestroyView clears it.
     */
    public static RecyclerView recyclerView;
    public static StickerGalleryAdapter adapter;
    public CountDownTimer timer;
    /**
     * Holds the last loaded rewarded ad, or null once it has failed to load, failed to show, or
     * been dismissed.
     */
    public RewardedAd rewardedInterstitialAd;
    public InterstitialAd interstitialAd;
    public final ArrayList<FrameItem> items = new ArrayList<>();

    public final int[] thumbnailIds = {
            R.drawable.f1,R.drawable.f2,R.drawable.f3,R.drawable.f4,R.drawable.f5,R.drawable.f6,R.drawable.f7,R.drawable.f8,R.drawable.f9,R.drawable.f10,R.drawable.f11,R.drawable.f12,R.drawable.f13,R.drawable.f14,R.drawable.f15,R.drawable.f16,R.drawable.f17,R.drawable.f18,R.drawable.f19,R.drawable.f20,
    };

    /**
     * Indexed by frame id in selectFrame, so valid ids run from 0 to 19.
     */
    public final int[] frameIds = {
            R.drawable.f1,R.drawable.f2,R.drawable.f3,R.drawable.f4,R.drawable.f5,R.drawable.f6,R.drawable.f7,R.drawable.f8,R.drawable.f9,R.drawable.f10,R.drawable.f11,R.drawable.f12,R.drawable.f13,R.drawable.f14,R.drawable.f15,R.drawable.f16,R.drawable.f17,R.drawable.f18,R.drawable.f19,R.drawable.f20,
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.onrecycler_view3);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // A view cache size of 0 makes rows that scroll off go through the adapter again when they
        // come back.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setVisibility(View.VISIBLE);
        loadRewardedAd();
        loadInter();
        // When the view is recreated the list still holds the earlier 20 items, so it is cleared
        // first to avoid ending up with 40.
        if (items.size() >= thumbnailIds.length) items.clear();
        for (int i = 0; i < thumbnailIds.length; i++) {
            int k = thumbnailIds[i];
            Log.d("contdada " + i, "k:asasas " + k);
            // Each item is built from its index and its thumbnail resource.
            items.add(new FrameItem(i, k));
        }
        adapter = new StickerGalleryAdapter(getActivity(), recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.listener = new GalleryAdapterCallback(this);
        recyclerView.addOnScrollListener(new ScrollStateListener2());
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The statics are cleared only if they still point at this fragment's list, so a newer
        // instance that has replaced them keeps its own.
        if (view != null && recyclerView == view.findViewById(R.id.onrecycler_view3)) {
            recyclerView = null;
            adapter = null;
        }
        super.onDestroyView();
    }

    public final void loadRewardedAd() {
        // Loading runs asynchronously; until the callback fires, rewardedInterstitialAd keeps its
        // previous value.
        RewardedAd.load(getActivity(), getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd rewardedAd) {
                rewardedInterstitialAd = (RewardedAd) rewardedAd;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedInterstitialAd = null;
            }
        });
    }

    public final void loadInter() {
        InterstitialAd.load(getActivity(), getString(R.string.inter_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd interstitialAd) {
                        FrameTabFragment.this.interstitialAd = (InterstitialAd) interstitialAd;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        FrameTabFragment.this.interstitialAd = null;
                    }
                });
    }

    public static void selectFrame(FrameTabFragment frag, int frameId) {
        // The old bitmap reference is dropped before the new frame is decoded into the shared
        // field.
        SharedGalleryState.resultBitmap = null;
        SharedGalleryState.resultBitmap = BitmapFactory
                .decodeResource(frag.getResources(), frag.frameIds[frameId]);
        frag.getResources().getDisplayMetrics();
        Intent intent;
        SharedGalleryState.pendingIndex = 27;
        // isLoaded chooses the next screen: Getphoto when it is set, otherwise the gallery picker.
        if (SharedGalleryState.isLoaded) {
            intent = new Intent(frag.getActivity(), Getphoto.class);
            intent.addFlags(335544320);
            intent.addFlags(32768);
        } else {
            intent = new Intent(frag.requireContext(), GalleryActivity.class);
        }
        frag.startActivity(intent);
    }
}
