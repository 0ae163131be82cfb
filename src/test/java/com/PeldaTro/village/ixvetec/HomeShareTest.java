/*
 * Covers the share screen reached by tapping a saved creation on the home screen's creations page.
 * savedCreation writes a green 40x30 PNG, dated a day back, into AppStorage.directory.
 * openFirstCreation then starts home, waits for that item's thumbnail and follows the tap to
 * PhotoShareActivity. The tests check saving and sharing a new PNG, opening the preview through a
 * content URI, returning home through cards and grids, and the rewarded-ad lock on the filter
 * card. Because SharedGalleryState and AppStorage.directory are static, each test relies on
 * JobTest.resetApp running first.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.edit.SharedGalleryState;
import app.edit.WallsFragment;
import storage.AppStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeShareTest extends JobTest {
    /**
     * Throwing an AssertionError instead of returning null makes a missing creations page fail at
     * the call.
     */
    static Creations creationsOf(Getphoto home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Creations) {
                return (Creations) fragment;
            }
        }
        throw new AssertionError("no creations page");
    }

    /** A green image saved a day ago in the creations folder. */
    static File savedCreation() throws Exception {
        // Created first because FileOutputStream fails when the parent folder does not exist.
        AppStorage.directory.mkdirs();
        File earlier = new File(AppStorage.directory, "IMG_earlier.png");
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(earlier)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Dating the file a day back makes any file saved during the test the newer one, which the
        // first test relies on when it checks the list order.
        earlier.setLastModified(System.currentTimeMillis() - 86400000L);
        return earlier;
    }

    /** From the launcher: taps the first image on the creations page and returns the share screen. */
    static PhotoShareActivity openFirstCreation() throws Exception {
        Getphoto home = startHome();
        RecyclerView list = creationsOf(home).recyclerView;
        // Exactly one item is expected: the creation written by savedCreation.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = HomeGridsTest.itemOf(list, 0);
        // Picasso hands its results over in batches 200 ms apart, on the clock the host advances.
        for (int i = 0; i < 500 && item.getTag() == null; i++) {
            // Each pass advances the main looper's clock by 50 ms and sleeps 10 ms of real time,
            // for up to 500 passes, so one 200 ms batch spans four passes.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull("no thumbnail", item.getTag());
        item.performClick();
        return follow(home, PhotoShareActivity.class);
    }

    @Test
    public void aCreationOpensTheShareScreenWhichSavesItAsPngAndGoesHome() throws Exception {
        File earlier = savedCreation();
        PhotoShareActivity share = openFirstCreation();
        // Sampled at the centre (20,15) of the 40x30 green creation.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image_view_preview)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(20, 15));

        share.findViewById(R.id.linear_layout_share_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File[] saved = AppStorage.directory.listFiles();
        // Two files: the earlier creation and the copy the share action just saved.
        assertEquals(2, saved.length);
        // listFiles gives no order, so the new file is whichever entry is not the earlier one.
        File made = saved[0].equals(earlier) ? saved[1] : saved[0];
        assertTrue(made.getName().endsWith(".png"));
        assertEquals(Color.GREEN, BitmapFactory.decodeStream(new FileInputStream(made)).getPixel(20, 15));

        // Back opens a confirmation dialog whose button finishes the share screen and starts home
        // again.
        share.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button).performClick();
        assertTrue(share.isFinishing());
        Getphoto again = follow(share, Getphoto.class);
        Creations creations = creationsOf(again);
        // The reopened home lists both files, newest first, so filePaths[0] is the one just saved.
        assertEquals(2, creations.recyclerView.getAdapter().getItemCount());
        assertEquals(made.getAbsolutePath(), creations.filePaths[0]);
    }

    @Test
    public void tappingThePreviewOpensTheShownImageInAViewerThroughTheFileProvider() throws Exception {
        savedCreation();
        PhotoShareActivity share = openFirstCreation();
        share.findViewById(R.id.image_view_preview).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        Uri uri = view.getData();
        // A content URI under the app's own authority is expected, not a file URI; reading it back
        // must yield the 40-pixel-wide green image.
        assertEquals("content", uri.getScheme());
        assertEquals("com.PeldaTro.village.ixvetec", uri.getAuthority());
        Bitmap opened = BitmapFactory.decodeStream(share.getContentResolver().openInputStream(uri));
        assertEquals(40, opened.getWidth());
        assertEquals(Color.GREEN, opened.getPixel(20, 15));
    }

    @Test
    public void shareScreenCardsAndGridsReopenHomeWhichResumesThePick() throws Exception {
        savedCreation();
        PhotoShareActivity share = openFirstCreation();
        // The mirr card is expected to set pendingIndex 1 and start home, which then opens the
        // gallery to resume the pick.
        share.findViewById(R.id.mirr).performClick();
        assertEquals(1, SharedGalleryState.pendingIndex);
        Getphoto home = follow(share, Getphoto.class);
        follow(home, GalleryActivity.class);
        // The grid pages are the share screen's own WallsFragment instances; a tap on item 1 must
        // set pendingIndex 25 and restart home with FLAG_ACTIVITY_CLEAR_TASK.
        for (Fragment page : share.getSupportFragmentManager().getFragments()) {
            if (page instanceof WallsFragment) {
                HomeGridsTest.tapGridItem(page.getView(), 1);
            }
        }
        assertEquals(25, SharedGalleryState.pendingIndex);
        Intent restart = shadowOf(share).getNextStartedActivity();
        assertEquals(Getphoto.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Taps the share screen's locked filter card and answers Yes to the rewarded-ad prompt. */
    static PhotoShareActivity unlockFilter() throws Exception {
        savedCreation();
        PhotoShareActivity share = openFirstCreation();
        share.findViewById(R.id.filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        // Both callers expect pendingIndex 21 here, with and without the ad shadow.
        assertEquals(21, SharedGalleryState.pendingIndex);
        return share;
    }

    @Test
    public void lockedShareFilterWithoutAdSaysNoInternetAndStaysLocked() throws Exception {
        // Without the ad shadow, answering yes leaves the lock visible and starts no screen.
        PhotoShareActivity share = unlockFilter();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, share.findViewById(R.id.filterlock).getVisibility());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    @Config(shadows = {FilledAds.Rewarded.class})
    public void watchedRewardUnlocksTheShareFilterAndHomeOpensTheGallery() throws Exception {
        // With the ad shadow the lock is gone both on the share screen and on the home screen it
        // starts, which goes on to open the gallery.
        PhotoShareActivity share = unlockFilter();
        assertEquals(View.GONE, share.findViewById(R.id.filterlock).getVisibility());
        Getphoto home = follow(share, Getphoto.class);
        assertEquals(View.GONE, home.findViewById(R.id.filterlock).getVisibility());
        follow(home, GalleryActivity.class);
    }
}
