package com.PeldaTro.village.ixvetec;

import app.edit.SharedGalleryState;

import l5.l_2;

/**
 * Adds 1 to recentIds; RewardAdShowCallback checks for it before unlocking proflock.
 */
public final class UnlockRewardListener implements l_2 {
    @Override
    public final void a() {
        SharedGalleryState.recentIds.add(1);
    }
}
