/*
 * Follows the rewarded ad that SbgRewardAdClickListener shows. It clears rewardedAd on dismissal
 * or failure. On dismissal, it hides sbglock and opens GalleryActivity only if recentIds holds 31,
 * then loads a new rewarded ad.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.view.View;


import app.edit.SharedGalleryState;

public final class SbgRewardAdCallback extends FullScreenContentCallback {
    public final SbgRewardAdClickListener clickListener;

    public SbgRewardAdCallback(SbgRewardAdClickListener sbgRewardAdClickListener) {
        this.clickListener = sbgRewardAdClickListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SbgRewardAdClickListener sbgRewardAdClickListener = this.clickListener;
        // A rewarded ad can be shown only once, so the reference is cleared before a new one
        // loads.
        sbgRewardAdClickListener.outer.getphoto.rewardedAd = null;
        // Unlock the background once its reward was granted
        if (SharedGalleryState.recentIds.contains(31)) {
            sbgRewardAdClickListener.outer.getphoto.findViewById(R.id.sbglock).setVisibility(View.GONE);
            Intent intent = new Intent(sbgRewardAdClickListener.outer.getphoto, GalleryActivity.class);
            sbgRewardAdClickListener.outer.getphoto.startActivity(intent);
        }
        sbgRewardAdClickListener.outer.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // No new ad is loaded here; the next tap finds null in SbgRewardAdClickListener, which
        // shows the toast and loads one.
        this.clickListener.outer.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
