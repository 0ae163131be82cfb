package com.PeldaTro.village.ixvetec;

import app.edit.SharedGalleryState;

import l5.l_2;

/**
 * Adds 24 to recentIds when a() runs, as the other reward listeners add 1 and 18.
 */
public final class FinalUnlockRewardListener implements l_2 {
    @Override
    public final void a() {
        SharedGalleryState.recentIds.add(24);
    }
}
