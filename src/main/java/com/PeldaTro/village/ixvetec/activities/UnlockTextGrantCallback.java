package com.PeldaTro.village.ixvetec.activities;

import app.edit.SharedGalleryState;

/**
 * Adds id 18, which UnlockTextClickListener checks for.
 */
public final class UnlockTextGrantCallback implements l5.l_2 {
    UnlockTextGrantCallback() {
    }

    @Override
    public void a() {
        SharedGalleryState.recentIds.add(Integer.valueOf(18));
    }
}
