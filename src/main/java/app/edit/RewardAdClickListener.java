/*
 * Click handler that closes its dialog and then shows the fragment's loaded rewarded ad. When no
 * ad is loaded yet, it shows a toast and starts a new load instead. Whether the ad is dismissed or
 * fails to show, the field holding it is cleared so the same ad is not shown twice. After a
 * dismissal, a new ad is requested.
 */
package app.edit;

import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Shows the rewarded ad for frameIndex. The frame opens only if the reward added frameIndex to
 * favoriteIds, the list FrameAdapter checks.
 */
public final class RewardAdClickListener implements View.OnClickListener {
    public final GalleryItemCallback adapterHolder;
    public final Dialog dialog;
    public final int frameIndex;

    public RewardAdClickListener(GalleryItemCallback frameClickHandler, Dialog dialog, int index) {
        adapterHolder = frameClickHandler;
        this.dialog = dialog;
        frameIndex = index;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        GalleryItemCallback frameClickHandler = adapterHolder;
        // rewardedAd is null until the callback in loadRewardedAd delivers an ad, and it becomes
        // null again after each show ends.
        RewardedAd rewardedAd = frameClickHandler.activity.rewardedAd;
        FragmentActivity activity = frameClickHandler.activity.getActivity();
        if (rewardedAd != null) {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    // The index is added on every earned reward, so favoriteIds can hold the same
                    // index more than once, and the contains check below still matches.
                    SharedGalleryState.favoriteIds.add(Integer.valueOf(frameIndex));
                }
            });
            adapterHolder.activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    RewardAdClickListener.this.adapterHolder.activity.rewardedAd = null;
                    // Open the frame only if the reward was earned
                    if (SharedGalleryState.favoriteIds.contains(Integer.valueOf(frameIndex))) {
                        // An index that is already in favoriteIds from an earlier reward also
                        // passes this check.
                        FrameGalleryFragment.selectFrame(RewardAdClickListener.this.adapterHolder.activity, frameIndex);
                        FrameGalleryFragment.frameAdapter.notifyDataSetChanged();
                    }
                    RewardAdClickListener.this.adapterHolder.activity.loadRewardedAd();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show clears the ad but does not request a new one; the next click
                    // that finds no ad starts that load.
                    RewardAdClickListener.this.adapterHolder.activity.rewardedAd = null;
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }
            });
            return;
        }
        // Without a loaded ad the user sees a toast and a load starts, so a later click can
        // succeed.
        Toast.makeText(activity, "No Internet", 0).show();
        adapterHolder.activity.loadRewardedAd();
    }
}
