package com.PeldaTro.village.ixvetec.activities;

import app.edit.SharedGalleryState;

/**
 * Adds id 1, which UnlockEffectClickListener checks for.
 */
public final class UnlockEffectGrantCallback implements l5.l_2 {
    UnlockEffectGrantCallback() {
    }

    @Override
    public void a() {
        SharedGalleryState.recentIds.add(Integer.valueOf(1));
    }
}
