/*
 * Adds id 12 to the static SharedGalleryState.recentIds when the rewarded ad reports an earned
 * reward, ignoring the reward's type and amount.
 */
package com.PeldaTro.village.ixvetec.activities;

import app.edit.SharedGalleryState;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class UnlockFirstGrantCallback implements OnUserEarnedRewardListener {
    UnlockFirstGrantCallback() {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        SharedGalleryState.recentIds.add(Integer.valueOf(12));
    }
}
