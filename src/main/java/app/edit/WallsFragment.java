/*
 * Fragment that shows twenty wallpaper drawables in a RecyclerView and requests a rewarded ad and
 * an interstitial ad each time its view is created. openWallpaper, called by WatchAdClickListener
 * after a rewarded ad, decodes the chosen drawable into SharedGalleryState.stickerBitmap and
 * launches the next screen. The ad fields hold the latest loaded ad, or null after a failure or
 * after the ad is used. The list and adapter are static so the ad listener can refresh them.
 */
package app.edit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.Getphoto;
import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

public class WallsFragment extends Fragment {
    /**
     * These are static, so they outlive this instance and the newest onViewCreated overwrites
     * them, and WatchAdClickListener reaches the adapter through them.
     */
    public static RecyclerView recyclerView;
    public static GalleryAdapter galleryAdapter;

    public CountDownTimer countDownTimer;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public final ArrayList items = new ArrayList<>();
    /**
     * Ids used to build the list items. The backup array holds the same twenty ids in the same
     * order and openWallpaper reads from it, so a list position maps to the same drawable.
     */
    public final int[] wallDrawableIds = {R.drawable.walls61, R.drawable.walls62, R.drawable.walls63, R.drawable.walls64,
            R.drawable.walls65, R.drawable.walls66, R.drawable.walls67, R.drawable.walls68, R.drawable.walls69,
            R.drawable.walls70, R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74,
            R.drawable.walls75, R.drawable.walls76, R.drawable.walls77, R.drawable.walls78, R.drawable.walls79,
            R.drawable.walls80};
    public final int[] wallDrawableIdsBackup = {R.drawable.walls61, R.drawable.walls62, R.drawable.walls63, R.drawable.walls64,
            R.drawable.walls65, R.drawable.walls66, R.drawable.walls67, R.drawable.walls68, R.drawable.walls69,
            R.drawable.walls70, R.drawable.walls71, R.drawable.walls72, R.drawable.walls73, R.drawable.walls74,
            R.drawable.walls75, R.drawable.walls76, R.drawable.walls77, R.drawable.walls78, R.drawable.walls79,
            R.drawable.walls80};

    public static void openWallpaper(WallsFragment wallsFragment, int position) {
        Intent intent;
        SharedGalleryState.stickerBitmap = null;
        // position indexes the backup array, so it must lie in 0 to 19 or
        // ArrayIndexOutOfBoundsException is thrown.
        SharedGalleryState.stickerBitmap = BitmapFactory.decodeResource(wallsFragment.getResources(), wallsFragment.wallDrawableIdsBackup[position]);
        float density = wallsFragment.getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        // Uses the full bounds with an identity Matrix, so the result keeps the decoded width and
        // height.
        SharedGalleryState.stickerBitmap = Bitmap.createBitmap(SharedGalleryState.stickerBitmap, 0, 0, SharedGalleryState.stickerBitmap.getWidth(), SharedGalleryState.stickerBitmap.getHeight(), matrix, true);
        // pendingIndex 25 is set in SharedGalleryState together with the bitmap before the launch.
        SharedGalleryState.pendingIndex = 25;
        // isLoaded picks the target: Getphoto with extra launch flags when it is set, and
        // GalleryActivity otherwise.
        if (SharedGalleryState.isLoaded) {
            intent = new Intent(wallsFragment.getActivity(), Getphoto.class);
            intent.addFlags(335544320);
            intent.addFlags(32768);
        } else {
            intent = new Intent(wallsFragment.requireContext(), GalleryActivity.class);
        }
        wallsFragment.startActivity(intent);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.onrecycler_view3);
        // One span, and orientation 0 is HORIZONTAL, so the items sit in a single row that scrolls
        // sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // A cache size of 0 keeps no off-screen views, so items that scroll out are bound again
        // when they return.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setVisibility(0);
        // Both ads are requested again each time the view is created, and each field is replaced
        // once its load completes.
        loadRewardedAd();
        loadInterstitialAd();
        ArrayList arrayList = this.items;
        // The list field survives view recreation, so it is cleared when it already holds twenty
        // or more items before refilling, which stops it growing by twenty each time.
        if (arrayList.size() >= this.wallDrawableIds.length) {
            arrayList.clear();
        }
        for (int i = 0; i < this.wallDrawableIds.length; i++) {
            int drawableId = this.wallDrawableIds[i];
            Log.d("contdada " + i, "k:asasas " + drawableId);
            arrayList.add(new FrameItem(i, drawableId));
        }
        galleryAdapter = new GalleryAdapter(getActivity(), recyclerView, arrayList);
        recyclerView.setAdapter(galleryAdapter);
        // ResultHolder keeps this fragment, which WatchAdClickListener reads as owner to get the
        // ad and to call openWallpaper.
        galleryAdapter.listener = new ResultHolder(this);
        recyclerView.addOnScrollListener(new ScrollStateListener2());
    }

    public final void loadRewardedAd() {
        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.rewardin);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The load is asynchronous, so rewardedAd keeps its old value until one of these callbacks
        // runs.
        RewardedAd.load(activity, adUnitId, adRequestBuilder.build(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd obj) {
                RewardedAd ad = (RewardedAd) obj;
                WallsFragment.this.rewardedAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // null tells WatchAdClickListener that no ad is ready, so it shows a toast and
                // retries the load.
                WallsFragment.this.rewardedAd = null;
            }
        });
    }

    public final void loadInterstitialAd() {
        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.inter_id);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        InterstitialAd.load(activity, adUnitId, adRequestBuilder.build(), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd obj) {
                InterstitialAd ad = (InterstitialAd) obj;
                WallsFragment.this.interstitialAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure clears the field, so a null value means no interstitial is ready.
                WallsFragment.this.interstitialAd = null;
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.tab1, viewGroup, false);
    }
}
