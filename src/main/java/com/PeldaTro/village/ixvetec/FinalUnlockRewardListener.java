/*
 * Records an earned reward by adding 24 to SharedGalleryState.recentIds; it serves the
 * BgClockClickListener flow of RewardAdClickListener.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import app.edit.SharedGalleryState;


public final class FinalUnlockRewardListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedGalleryState.recentIds.add(24);
    }
}
