/*
 * Handles the end of the pix rewarded ad. It clears getphoto.rewardedAd so the used ad is not
 * shown again, and unlocks the feature only if PixUnlockRewardListener added 18 to recentIds.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.view.View;


import app.edit.SharedGalleryState;


public final class PixRewardAdShowCallback extends FullScreenContentCallback {
    public final PixRewardAdClickListener pixRewardAdClickListener;

    public PixRewardAdShowCallback(PixRewardAdClickListener pixRewardAdClickListener) {
        this.pixRewardAdClickListener = pixRewardAdClickListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // With the field null, PixRewardAdClickListener takes its toast branch until the field
        // holds an ad again.
        pixRewardAdClickListener.pixLockedFeatureClickListener.getphoto.rewardedAd = null;
        // Without 18 in recentIds the lock stays visible and the gallery does not open.
        if (SharedGalleryState.recentIds.contains(18)) {
            // Hiding pixlock makes PixLockedFeatureClickListener open the gallery directly from
            // now on.
            pixRewardAdClickListener.pixLockedFeatureClickListener.getphoto.findViewById(R.id.pixlock).setVisibility(View.GONE);
            Intent i = new Intent(pixRewardAdClickListener.pixLockedFeatureClickListener.getphoto, GalleryActivity.class);
            pixRewardAdClickListener.pixLockedFeatureClickListener.getphoto.startActivity(i);
        }
        // A new rewarded ad is requested whether or not the reward was earned.
        pixRewardAdClickListener.pixLockedFeatureClickListener.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError ad) {
        pixRewardAdClickListener.pixLockedFeatureClickListener.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
