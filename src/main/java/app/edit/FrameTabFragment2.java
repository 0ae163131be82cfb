/*
 * Fragment that shows twenty frame drawables in a two-row, sideways-scrolling staggered grid and,
 * when a frame is chosen, stores its preview bitmap in SharedGalleryState and launches the next
 * screen. onViewCreated builds FrameItem entries from frameResIds, hands them to a
 * BackgroundAdapter wired to an EditorClickListener, and starts loading a rewarded and an
 * interstitial ad whose results land in the instance fields. The recycler view and adapter are
 * kept in static fields so other classes, such as RewardAdClickListener2, can reach the current
 * adapter. applyFrame is static and takes the fragment explicitly, so callbacks holding a fragment
 * reference can call it.
 */
package app.edit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.Getphoto;
import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

public class FrameTabFragment2 extends Fragment {
    public static RecyclerView recyclerView;
    public static BackgroundAdapter adapter;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    /**
     * Raw list of FrameItem objects given to the adapter; it belongs to the fragment instance, so
     * it can still hold entries when the view is created again.
     */
    public final ArrayList items = new ArrayList();
    public CountDownTimer countDownTimer;

    /**
     * Resource IDs used for the grid cells; position i here becomes FrameItem.index i.
     */
    public final int[] frameResIds = {
            R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34,
            R.drawable.f35, R.drawable.f36, R.drawable.f37, R.drawable.f38,
            R.drawable.f39, R.drawable.f40, R.drawable.f41, R.drawable.f42,
            R.drawable.f43, R.drawable.f44, R.drawable.f45, R.drawable.f46,
            R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
    };
    /**
     * applyFrame decodes from this array using the same position as frameResIds, so both arrays
     * must keep equal length and order.
     */
    public final int[] previewResIds = {
            R.drawable.f31, R.drawable.f32, R.drawable.f33, R.drawable.f34,
            R.drawable.f35, R.drawable.f36, R.drawable.f37, R.drawable.f38,
            R.drawable.f39, R.drawable.f40, R.drawable.f41, R.drawable.f42,
            R.drawable.f43, R.drawable.f44, R.drawable.f45, R.drawable.f46,
            R.drawable.f47, R.drawable.f48, R.drawable.f49, R.drawable.f50
    };

    /**
     * index must be a valid position in previewResIds, otherwise the array access throws before
     * anything is launched.
     */
    public static void applyFrame(FrameTabFragment2 fragment, int index) {
        SharedGalleryState.resultBitmap = null;
        SharedGalleryState.resultBitmap = BitmapFactory.decodeResource(fragment.getResources(), fragment.previewResIds[index]);
        float density = fragment.getResources().getDisplayMetrics().density;
        // pendingIndex gets the fixed value 28 on every call, whichever frame was picked.
        SharedGalleryState.pendingIndex = 28;
        Intent intent;
        // When isLoaded is true, Getphoto starts as the root of a fresh task, since NEW_TASK with
        // CLEAR_TASK removes the existing task; otherwise the gallery opens on top of the current
        // screen.
        if (SharedGalleryState.isLoaded) {
            intent = new Intent(fragment.getActivity(), Getphoto.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(fragment.requireContext(), GalleryActivity.class);
        }
        fragment.startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater view, ViewGroup container, Bundle savedInstanceState) {
        View view1 = view.inflate(R.layout.tab1, container, false);
        return view1;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.onrecycler_view3);
        // A span count of 2 with horizontal orientation gives two rows that scroll sideways.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        // With a cache size of 0, off-screen item views go straight to the recycled pool and are
        // rebound when they scroll back in.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setVisibility(View.VISIBLE);
        loadRewardedAd();
        loadInterstitialAd();

        // Without this check, a second onViewCreated would append another full set; after the
        // first pass the size is 20, and 20 >= 20 clears it before refilling.
        if (items.size() >= frameResIds.length) {
            items.clear();
        }
        for (int i = 0; i < frameResIds.length; i++) {
            int k = frameResIds[i];
            Log.d("contdada " + i, "k:asasas " + k);
            FrameItem frameItem = new FrameItem(i, k);
            items.add(frameItem);
        }

        final BackgroundAdapter backgroundAdapter = new BackgroundAdapter(getActivity(), recyclerView, items);
        recyclerView.setAdapter(backgroundAdapter);
        adapter = backgroundAdapter;
        // Taps go to an EditorClickListener holding this fragment, which is how
        // RewardAdClickListener2 later reaches rewardedAd and applyFrame.
        adapter.clickListener = new EditorClickListener(FrameTabFragment2.this);
        recyclerView.addOnScrollListener(new ScrollStateListener2());
    }

    /**
     * Loading is asynchronous; rewardedAd keeps its previous value until a callback sets it to the
     * loaded ad or to null on failure.
     */
    public final void loadRewardedAd() {
        RewardedAd.load(getActivity(), getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = (RewardedAd) ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
        });
    }

    /**
     * Same pattern as loadRewardedAd, with interstitialAd set to the loaded ad or to null.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(getActivity(), getString(R.string.inter_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd o) {
                        interstitialAd = (InterstitialAd) o;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }
}
