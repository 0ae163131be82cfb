/*
 * Follows the rewarded ad started from the bgclock dialog. It clears the activity's rewardedAd on
 * dismissal or failure. On dismissal, it hides the lock and opens GalleryActivity only if
 * recentIds holds 24, then loads a new rewarded ad.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.view.View;


import app.edit.SharedGalleryState;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final RewardAdClickListener clickListener;

    public RewardAdCallback(RewardAdClickListener rewardAdClickListener) {
        this.clickListener = rewardAdClickListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        RewardAdClickListener rewardAdClickListener = this.clickListener;
        // A rewarded ad can be shown only once, so the reference is dropped before another is
        // loaded.
        rewardAdClickListener.outer.getphoto.rewardedAd = null;
        // Unlock the clock background once its reward was granted
        if (SharedGalleryState.recentIds.contains(24)) {
            rewardAdClickListener.outer.getphoto.findViewById(R.id.bgclock).setVisibility(View.GONE);
            Intent intent = new Intent(rewardAdClickListener.outer.getphoto, GalleryActivity.class);
            rewardAdClickListener.outer.getphoto.startActivity(intent);
        }
        // This runs whether or not the unlock happened, so a later tap can find a fresh ad.
        rewardAdClickListener.outer.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.clickListener.outer.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
