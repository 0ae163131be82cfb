package com.PeldaTro.village.ixvetec;

import app.edit.SharedGalleryState;

import l5.l_2;

/**
 * Adds 18 to recentIds; PixRewardAdShowCallback checks for it before unlocking pixlock.
 */
public final class PixUnlockRewardListener implements l_2 {
    @Override
    public final void a() {
        SharedGalleryState.recentIds.add(18);
    }
}
