package com.PeldaTro.village.ixvetec;

import app.edit.SharedGalleryState;

/**
 * Records id 31, which SbgRewardAdCallback checks before hiding sbglock.
 */
public final class SbgRewardEarnedCallback implements l5.l_2 {
    @Override
    public final void a() {
        SharedGalleryState.recentIds.add(31);
    }
}
