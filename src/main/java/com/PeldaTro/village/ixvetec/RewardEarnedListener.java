package com.PeldaTro.village.ixvetec;

import app.edit.SharedGalleryState;
import l5.l_2;

public final class RewardEarnedListener implements l_2 {
    @Override
    public final void a() {
        SharedGalleryState.recentIds.add(12);
    }
}
