package com.PeldaTro.village.ixvetec.activities;

import app.edit.SharedGalleryState;

/**
 * Records id 31 in recentIds, the id that UnlockSecondClickListener checks for.
 */
public final class UnlockSecondGrantCallback implements l5.l_2 {
    UnlockSecondGrantCallback() {
    }

    @Override
    public void a() {
        SharedGalleryState.recentIds.add(Integer.valueOf(31));
    }
}
