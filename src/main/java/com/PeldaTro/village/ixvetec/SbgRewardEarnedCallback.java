/*
 * Records an earned reward by adding 31 to the shared recentIds, which SbgRewardAdCallback checks
 * on dismissal before unlocking sbglock.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import app.edit.SharedGalleryState;

public final class SbgRewardEarnedCallback implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedGalleryState.recentIds.add(31);
    }
}
