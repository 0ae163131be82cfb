/*
 * Robolectric tests of the home screen: its four item pagers and the empty creations page, the
 * album scan under the Android 13 media permissions, the overflow menu, the exit dialog and every
 * feature card. The card check runs three times, with no ad, with a loaded interstitial, and with
 * one that fails to show. FilledAds shadows supply the last two cases. Each run expects every card
 * to set its pendingIndex and start the gallery exactly once.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import java.util.concurrent.TimeUnit;

import app.edit.SharedGalleryState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeCardsTest extends JobTest {
    /** Open home cards: id, the pendingIndex it sets, 1 when it takes the interstitial step. */
    static final int[][] CARDS = {{R.id.editphoto, 0, 1}, {R.id.mirr, 1, 0}, {R.id.blur1, 2, 0}, {R.id.splashpic, 3, 1},
            {R.id.neon, 6, 1}, {R.id.drip, 7, 1}, {R.id.squarebg, 9, 1}, {R.id.wings, 11, 1}, {R.id.art, 12, 1},
            {R.id.motion, 14, 1}, {R.id.ssq, 15, 1}, {R.id.splashsq, 16, 0}, {R.id.fram, 17, 0}, {R.id.body, 19, 0},
            {R.id.adjust, 20, 0}, {R.id.overlay, 22, 0}, {R.id.paint, 23, 0}, {R.id.mosaic, 24, 1}, {R.id.sketchbg, 29, 0}};

    /** The first list inside a view (a home pager's page). */
    static RecyclerView listIn(View view) {
        // A depth-first search through the children in order, so the first RecyclerView met wins.
        // It returns null when the subtree holds none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsItsCardsGridsAndAnEmptyCreationsPage() {
        Getphoto home = startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.proflock).getVisibility());
        for (View pager : new View[]{home.pager, home.pager1, home.onPager, home.onPager1}) {
            // Each of the four pagers lists 20 items.
            assertEquals(20, listIn(pager).getAdapter().getItemCount());
        }
        assertEquals(View.VISIBLE, home.pager3.findViewById(R.id.creations_empty).getVisibility());
    }

    /** Each card as the user's second counted click: interstitial cards wait behind the dialog. */
    static void everyCardOpensTheGallery() {
        Getphoto home = startHome();
        for (int[] card : CARDS) {
            // Setting clickCount to 1 makes this click the second counted one, the case in which
            // interstitial cards show the wait dialog.
            SharedGalleryState.clickCount = 1;
            home.findViewById(card[0]).performClick();
            idle();
            Dialog wait = ShadowDialog.getLatestDialog();
            // A dialog left over from an earlier card may already be closed, so it only counts
            // while it is showing.
            boolean waiting = wait != null && wait.isShowing();
            assertEquals("card " + card[1], card[2] == 1, waiting);
            // While the wait dialog shows, the gallery must not have started yet.
            assertEquals(waiting, shadowOf(home).peekNextStartedActivity() == null);
            // 700 ms lets the wait run out and any posted ad callback arrive. After that the
            // dialog is gone, and the second getNextStartedActivity returning null proves the
            // gallery started only once.
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            assertFalse(wait != null && wait.isShowing());
            assertEquals(card[1], SharedGalleryState.pendingIndex);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void withTheMediaPermissionsOfAndroid13TheHomeScansThePhotoAlbums() throws Exception {
        addPhoto("Trips", "a.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA");
        // The activity is built here, after the permissions are granted, so its album scan runs
        // with them in place.
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        // The first album id's first image must come from the Trips album added above.
        assertEquals("Trips", home.bucketImages.get(home.bucketIds.get(0)).get(0).bucketName);
    }

    @Test
    public void everyCardSetsItsIndexAndOpensTheGalleryWithNoAdLoaded() {
        everyCardOpensTheGallery();
    }

    @Test
    @Config(shadows = {FilledAds.Interstitial.class})
    public void withAnInterstitialLoadedTheGalleryOpensOnceTheAdCloses() {
        everyCardOpensTheGallery();
    }

    @Test
    @Config(shadows = {FilledAds.InterstitialFailingToShow.class})
    public void anInterstitialThatFailsToShowStillOpensTheGallery() {
        everyCardOpensTheGallery();
    }

    @Test
    public void overflowOpensItsMenuAndBackAsksBeforeLeaving() {
        Getphoto home = startHome();
        home.overMenu.performClick();
        idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Back asks before leaving instead of finishing. button1 dismisses the dialog and the home
        // stays open.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit this app?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertNotNull(dialog.findViewById(R.id.button));
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
