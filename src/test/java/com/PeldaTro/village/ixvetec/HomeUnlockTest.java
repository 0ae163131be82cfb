/*
 * Checks the home screen's locked profile card: answering yes without an ad leaves it locked with
 * a "No Internet" toast. A watched rewarded ad records id 1, hides the lock, sets pendingIndex 4
 * and opens the gallery.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.edit.SharedGalleryState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeUnlockTest extends JobTest {
    @Test
    public void lockedCardWithoutAdSaysNoInternetAndStaysLocked() {
        Getphoto home = startHome();
        home.findViewById(R.id.profile).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.yes).performClick();
        idle();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.proflock).getVisibility());
    }

    @Test
    @Config(shadows = {FilledAds.Rewarded.class})
    public void watchedRewardUnlocksTheCardAndOpensTheGallery() {
        Getphoto home = startHome();
        home.findViewById(R.id.profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        // resetApp clears recentIds before each test, so id 1 here comes from this unlock.
        assertTrue(SharedGalleryState.recentIds.contains(1));
        assertEquals(View.GONE, home.findViewById(R.id.proflock).getVisibility());
        assertEquals(4, SharedGalleryState.pendingIndex);
        follow(home, GalleryActivity.class);
    }
}
