/*
 * Records an earned reward by adding 1 to SharedGalleryState.recentIds, which RewardAdShowCallback
 * checks before removing proflock.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import app.edit.SharedGalleryState;


public final class UnlockRewardListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedGalleryState.recentIds.add(1);
    }
}
