package com.PeldaTro.village.ixvetec.activities;

import app.edit.SharedGalleryState;

/**
 * Marks the first unlock as earned by adding id 12 to recentIds.
 */
public final class UnlockFirstGrantCallback implements l5.l_2 {
    UnlockFirstGrantCallback() {
    }

    @Override
    public void a() {
        SharedGalleryState.recentIds.add(Integer.valueOf(12));
    }
}
