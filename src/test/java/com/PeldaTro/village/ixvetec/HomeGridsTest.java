/*
 * Drives each of the four home grids through the same user paths: tapping a loaded item, tapping
 * one whose thumbnail has not loaded, and tapping a locked item with or without a rewarded ad. The
 * GRIDS table gives the test, for each grid, the way to reach its pager from the home screen and
 * the pendingIndex a tap must set. It also gives the editor screen the flow ends on, the image
 * that editor shows and the SharedGalleryState bitmap the tap fills. Each test loops over the
 * table on one home screen, so whatever one grid leaves in static state carries over to the next.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;
import java.util.function.Supplier;

import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class HomeGridsTest extends JobTest {
    /** A home grid: its pager, the pendingIndex a tap sets, the editor it feeds and that editor's image view. */
    static final class Grid {
        /**
         * A function because a pager can only be reached once a test has started the home screen.
         */
        final Function<Getphoto, ViewPager> pager;
        final int pendingIndex;
        final Class<? extends Activity> editor;
        /**
         * Read through a supplier so the static field is looked up only after the editor has been
         * created.
         */
        final Supplier<ImageView> shown;
        /**
         * The first two grids are expected to fill stickerBitmap and the last two resultBitmap.
         */
        final Supplier<Bitmap> applied;

        Grid(Function<Getphoto, ViewPager> pager, int pendingIndex, Class<? extends Activity> editor,
             Supplier<ImageView> shown, Supplier<Bitmap> applied) {
            this.pager = pager;
            this.pendingIndex = pendingIndex;
            this.editor = editor;
            this.shown = shown;
            this.applied = applied;
        }
    }

    static final Grid[] GRIDS = {
            new Grid(home -> home.pager, 25, ColorsView.class, () -> ColorsView.backgroundView, () -> SharedGalleryState.stickerBitmap),
            new Grid(home -> home.onPager, 26, landView.class, () -> landView.effectImage, () -> SharedGalleryState.stickerBitmap),
            new Grid(home -> home.pager1, 27, ColorsView1.class, () -> ColorsView1.effectImage, () -> SharedGalleryState.resultBitmap),
            new Grid(home -> home.onPager1, 28, landframes.class, () -> landframes.effectImage, () -> SharedGalleryState.resultBitmap)};

    /**
     * Lays the pager's list out at 1080x400 so the RecyclerView binds the items that fit, then
     * returns the item at the position; a position outside that area has no view holder and fails
     * with a NullPointerException.
     */
    static View itemOf(View pager, int position) {
        RecyclerView list = HomeCardsTest.listIn(pager);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a grid item once its thumbnail has loaded (the tap reads the id the load sets). */
    static View tapGridItem(View pager, int position) throws InterruptedException {
        View item = itemOf(pager, position);
        waitFor("thumbnail " + position, () -> item.getTag() != null);
        item.performClick();
        idle();
        return item;
    }

    @Test
    public void gridItemAppliesItsImageAndThePickedPhotoReachesItsEditor() throws Exception {
        addPhoto("Camera", "photo.png");
        Getphoto home = startHome();
        for (Grid grid : GRIDS) {
            // Zeroed for every grid because the loop runs inside one test, and resetApp runs only
            // once per test.
            SharedGalleryState.clickCount = 0;
            tapGridItem(grid.pager.apply(home), 1);
            assertEquals(grid.pendingIndex, SharedGalleryState.pendingIndex);
            // Captured right after the tap so the editor's image can be compared by identity with
            // assertSame, not by pixels.
            Bitmap applied = grid.applied.get();
            assertNotNull(applied);
            GalleryActivity gallery = follow(home, GalleryActivity.class);
            pickFirstPhoto(gallery);
            PhotoEditorActivity editor = follow(gallery, PhotoEditorActivity.class);
            // The photo editor goes on to start the grid's own editor, so the test waits until
            // that start is pending before following it.
            waitFor("the grid's editor", () -> shadowOf(editor).peekNextStartedActivity() != null);
            follow(editor, grid.editor);
            assertSame(applied, ((BitmapDrawable) grid.shown.get().getDrawable()).getBitmap());
            Bitmap photo = SharedGalleryState.frameBitmap;
            // The photo from addPhoto is 300 pixels wide, red on the left half and blue on the
            // right, so (10,10) must be red and (290,10) blue.
            assertEquals(Color.RED, photo.getPixel(10, 10));
            assertEquals(Color.BLUE, photo.getPixel(290, 10));
        }
    }

    @Test
    public void aTapBeforeTheItemsThumbnailHasLoadedIsIgnored() {
        Getphoto home = startHome();
        for (Grid grid : GRIDS) {
            SharedGalleryState.clickCount = 0;
            View item = itemOf(grid.pager.apply(home), 1);
            // Clearing the tag makes the item look as if its thumbnail had not loaded yet.
            item.setTag(null);
            item.performClick();
            idle();
            // Nothing may start, and pendingIndex must stay at the 0 that resetApp set.
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals(0, SharedGalleryState.pendingIndex);
        }
    }

    /** Taps each grid's locked first item and answers Yes to the rewarded-ad prompt. */
    static void tapLockedItems(boolean rewarded) throws InterruptedException {
        Getphoto home = startHome();
        for (Grid grid : GRIDS) {
            View item = tapGridItem(grid.pager.apply(home), 0);
            assertEquals(View.VISIBLE, item.findViewById(R.id.rlock).getVisibility());
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("Watch Video Ad to unlock background.", ((TextView) prompt.findViewById(R.id.textView)).getText().toString());
            prompt.findViewById(R.id.yes).performClick();
            idle();
            // With the ad shadow the item's pendingIndex is set, the gallery opens and a fresh
            // layout shows item 0 unlocked; without it a toast reports no connection and nothing
            // starts.
            if (rewarded) {
                assertEquals(grid.pendingIndex, SharedGalleryState.pendingIndex);
                follow(home, GalleryActivity.class);
                assertEquals(View.GONE, itemOf(grid.pager.apply(home), 0).findViewById(R.id.rlock).getVisibility());
            } else {
                assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(home).getNextStartedActivity());
            }
        }
    }

    /**
     * Runs without the FilledAds.Rewarded shadow, taking the no-ad branch.
     */
    @Test
    public void lockedGridItemWithoutAdSaysNoInternetAndStaysLocked() throws Exception {
        tapLockedItems(false);
    }

    /**
     * The FilledAds.Rewarded shadow makes the rewarded ad succeed, taking the unlock branch.
     */
    @Test
    @Config(shadows = {FilledAds.Rewarded.class})
    public void watchedRewardUnlocksTheGridItemAndOpensTheGallery() throws Exception {
        tapLockedItems(true);
    }
}
