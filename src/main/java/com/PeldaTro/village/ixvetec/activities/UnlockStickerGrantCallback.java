package com.PeldaTro.village.ixvetec.activities;

import app.edit.SharedGalleryState;

/**
 * Adds id 24, which UnlockStickerClickListener checks for.
 */
public final class UnlockStickerGrantCallback implements l5.l_2 {
    UnlockStickerGrantCallback() {
    }

    @Override
    public void a() {
        SharedGalleryState.recentIds.add(Integer.valueOf(24));
    }
}
