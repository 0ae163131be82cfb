package com.PeldaTro.village.ixvetec.activities;

import app.edit.SharedGalleryState;

/**
 * Adds id 6, which UnlockBeautyClickListener checks before opening BeautyActivity.
 */
public final class UnlockBeautyGrantCallback implements l5.l_2 {
    UnlockBeautyGrantCallback() {
    }

    @Override
    public void a() {
        SharedGalleryState.recentIds.add(Integer.valueOf(6));
    }
}
