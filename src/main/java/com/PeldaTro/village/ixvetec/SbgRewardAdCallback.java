package com.PeldaTro.village.ixvetec;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.c_2;

import app.edit.SharedGalleryState;

/**
 * Attached to the rewarded ad by SbgRewardAdClickListener. Both c and e null the shared
 * rewardedAd, so later taps take the Toast path until loadRewardedAd refills it.
 */
public final class SbgRewardAdCallback extends c_2 {
    public final SbgRewardAdClickListener clickListener;

    public SbgRewardAdCallback(SbgRewardAdClickListener sbgRewardAdClickListener) {
        this.clickListener = sbgRewardAdClickListener;
    }

    @Override
    public final void c() {
        SbgRewardAdClickListener sbgRewardAdClickListener = this.clickListener;
        // Cleared before the id check, so the used ad is never reused even when no reward was
        // recorded.
        sbgRewardAdClickListener.outer.getphoto.rewardedAd = null;
        // Unlock the background once its reward was granted
        if (SharedGalleryState.recentIds.contains(31)) {
            sbgRewardAdClickListener.outer.getphoto.findViewById(R.id.sbglock).setVisibility(View.GONE);
            Intent intent = new Intent(sbgRewardAdClickListener.outer.getphoto, GalleryActivity.class);
            sbgRewardAdClickListener.outer.getphoto.startActivity(intent);
        }
        // Runs whether or not the reward was earned.
        sbgRewardAdClickListener.outer.getphoto.loadRewardedAd();
    }

    @Override
    public final void e(l5.a_2 adError) {
        this.clickListener.outer.getphoto.rewardedAd = null;
    }

    @Override
    public final void h() {
    }
}
