/*
 * Shows a two-span staggered grid of twenty frame images and starts loading an interstitial ad and
 * a rewarded ad each time its view is created. Each load callback stores its ad in a field, or
 * null on failure, and click handlers such as RewardAdClickListener read that field. Picking a
 * frame goes through selectFrame. It decodes the frame bitmap into SharedGalleryState and starts
 * the next activity. The grid view and its adapter sit in static fields so other classes can reach
 * them, and they are cleared when this fragment's view is destroyed.
 */
package app.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.Getphoto;
import com.PeldaTro.village.ixvetec.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

public class FrameGalleryFragment extends Fragment {
    /**
     * Both statics point at the grid built by the latest onViewCreated and are reset in
     * onDestroyView. RewardAdClickListener refreshes the grid through frameAdapter.
     */
    public static RecyclerView frameRecyclerView;
    public static FrameAdapter frameAdapter;
    public final ArrayList frameItems = new ArrayList();
    /**
     * One FrameItem is built for each entry, with its array position as its index. Both arrays
     * hold the same twenty ids, so a grid position also indexes frameThumbnailIds in selectFrame.
     */
    public final int[] frameDrawableIds = {R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104, R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112, R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116, R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120};
    public final int[] frameThumbnailIds = {R.drawable.walls101, R.drawable.walls102, R.drawable.walls103, R.drawable.walls104, R.drawable.walls105, R.drawable.walls106, R.drawable.walls107, R.drawable.walls108, R.drawable.walls109, R.drawable.walls110, R.drawable.walls111, R.drawable.walls112, R.drawable.walls113, R.drawable.walls114, R.drawable.walls115, R.drawable.walls116, R.drawable.walls117, R.drawable.walls118, R.drawable.walls119, R.drawable.walls120};

    public final void loadInterstitialAd() {
        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.inter_id);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // Loading is asynchronous, so interstitialAd keeps its old value until a callback sets it
        // to the loaded ad or to null.
        InterstitialAd.load(activity, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd obj) {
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
     * Static so that callers such as RewardAdClickListener can pick a frame for a given fragment.
     * position must be from 0 to 19, or the array lookup throws.
     */
    public static void selectFrame(FrameGalleryFragment frameGalleryFragment, int position) {
        frameGalleryFragment.getClass();
        SharedGalleryState.stickerBitmap = null;
        Resources resources = frameGalleryFragment.getResources();
        int thumbnailId = frameGalleryFragment.frameThumbnailIds[position];
        SharedGalleryState.stickerBitmap = BitmapFactory.decodeResource(resources, thumbnailId);
        float density = frameGalleryFragment.getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        Bitmap bitmap = SharedGalleryState.stickerBitmap;
        // Drawing through an identity Matrix over the full width and height gives a filtered copy
        // of the same size, which replaces the decoded bitmap in stickerBitmap.
        SharedGalleryState.stickerBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), SharedGalleryState.stickerBitmap.getHeight(), matrix, true);
        SharedGalleryState.pendingIndex = 26;
        Intent intent;
        // isLoaded picks the route: when it is set, the frame goes straight to Getphoto with extra
        // intent flags; otherwise the gallery opens first.
        if (SharedGalleryState.isLoaded) {
            intent = new Intent(frameGalleryFragment.getActivity(), Getphoto.class);
            intent.addFlags(335544320);
            intent.addFlags(32768);
        } else {
            intent = new Intent(frameGalleryFragment.requireContext(), GalleryActivity.class);
        }
        frameGalleryFragment.startActivity(intent);
    }

    public final void loadRewardedAd() {
        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.rewardin);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // The stored ad is read by RewardAdClickListener, which clears it after a show and calls
        // this method again to load the next one.
        RewardedAd.load(activity, adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd obj) {
                FrameGalleryFragment.this.rewardedAd = (RewardedAd) obj;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                FrameGalleryFragment.this.rewardedAd = null;
            }
        });
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        frameRecyclerView = (RecyclerView) view.findViewById(R.id.onrecycler_view3);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 0);
        frameRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        frameRecyclerView.setItemViewCacheSize(0);
        frameRecyclerView.setVisibility(0);
        // Both loads start on every view creation, and their callbacks overwrite whatever ads the
        // fields held.
        loadRewardedAd();
        loadInterstitialAd();
        ArrayList arrayList = this.frameItems;
        // frameItems is an instance field, so it survives when the view is re-created. Clearing it
        // once it holds at least twenty entries stops the loop below from appending a second copy.
        if (arrayList.size() >= this.frameDrawableIds.length) {
            arrayList.clear();
        }
        int index = 0;
        while (index < this.frameDrawableIds.length) {
            int drawableId = this.frameDrawableIds[index];
            Log.d("contdada " + index, "k:asasas " + drawableId);
            arrayList.add(new FrameItem(index, drawableId));
            index++;
        }
        FrameAdapter frameAdapter2 = new FrameAdapter(getActivity(), frameRecyclerView, arrayList);
        frameAdapter = frameAdapter2;
        frameRecyclerView.setAdapter(frameAdapter2);
        // GalleryItemCallback keeps this fragment, which gives RewardAdClickListener access to
        // rewardedAd and selectFrame.
        frameAdapter.clickListener = new GalleryItemCallback(this);
        frameRecyclerView.addOnScrollListener(new ScrollStateListener3());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tab1, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The statics are cleared only if they still point at this fragment's grid, so a newer
        // fragment that has already replaced them keeps its references.
        if (view != null && frameRecyclerView == view.findViewById(R.id.onrecycler_view3)) {
            frameRecyclerView = null;
            frameAdapter = null;
        }
        super.onDestroyView();
    }
}
