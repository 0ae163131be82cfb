/*
 * Records an earned reward by adding 18 to SharedGalleryState.recentIds, which
 * PixRewardAdShowCallback checks before removing pixlock.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import app.edit.SharedGalleryState;


public final class PixUnlockRewardListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedGalleryState.recentIds.add(18);
    }
}
