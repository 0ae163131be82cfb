/*
 * Records an earned reward by adding 12 to SharedGalleryState.recentIds, the marker that
 * UnlockAdCallback checks when the ad is dismissed.
 */
package com.PeldaTro.village.ixvetec;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import app.edit.SharedGalleryState;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedGalleryState.recentIds.add(12);
    }
}
