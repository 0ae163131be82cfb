/*
 * Handles the end of the rewarded ad shown for the proflock feature. It clears getphoto.rewardedAd
 * so the used ad is not shown again. It unlocks the feature and opens the gallery only if
 * UnlockRewardListener added 1 to recentIds.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.view.View;


import app.edit.SharedGalleryState;


public final class RewardAdShowCallback extends FullScreenContentCallback {
    public final RewardAdClickListener rewardAdClickListener;

    public RewardAdShowCallback(RewardAdClickListener rewardAdClickListener) {
        this.rewardAdClickListener = rewardAdClickListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // With the field null, RewardAdClickListener falls back to its toast branch until the
        // field holds an ad again.
        rewardAdClickListener.lockedFeatureClickListener.getphoto.rewardedAd = null;
        // If 1 was never added, the lock stays and no gallery opens.
        if (SharedGalleryState.recentIds.contains(1)) {
            // Once proflock is gone, LockedFeatureClickListener opens the gallery directly on
            // later taps.
            rewardAdClickListener.lockedFeatureClickListener.getphoto.findViewById(R.id.proflock).setVisibility(View.GONE);
            Intent i = new Intent(rewardAdClickListener.lockedFeatureClickListener.getphoto, GalleryActivity.class);
            rewardAdClickListener.lockedFeatureClickListener.getphoto.startActivity(i);
        }
        // A new rewarded ad is requested in both cases so the next try can show one.
        rewardAdClickListener.lockedFeatureClickListener.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError ad) {
        rewardAdClickListener.lockedFeatureClickListener.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
