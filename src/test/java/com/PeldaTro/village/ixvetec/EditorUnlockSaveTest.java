/*
 * Checks the editor's locked tool rows, a home card's pending tool, saving and leaving. A lock is
 * read from the row's lock icon and from SharedGalleryState.recentIds, which must gain a row only
 * after a rewarded ad is watched; the FilledAds shadows make an ad available in the tests that
 * configure them. Saving is followed from the tap through the wait dialog to the file in
 * AppStorage.directory and the share screen that previews it.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.activities.BeautyActivity;
import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import storage.AppStorage;

import static com.PeldaTro.village.ixvetec.EditorJobsTest.newPhoto;
import static com.PeldaTro.village.ixvetec.EditorJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's rewarded-ad locks, the home card's pending tool, save with its interstitial, and leaving. */
public class EditorUnlockSaveTest extends JobTest {
    /**
     * The same rows EditorJobsTest marks unlocked up front through recentIds.
     */
    static final int[] LOCKED_ROWS = {1, 6, 12, 18, 24, 31};

    static int lockOf(PhotoEditorActivity editor, int row) {
        // Lays out the strip without tapping, so the row's holder exists and its lock icon can be
        // read.
        tapRowLayout(editor.toolsRecycler, row);
        return editor.toolsRecycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rlock).getVisibility();
    }

    static void tapRowLayout(RecyclerView strip, int row) {
        strip.scrollToPosition(row);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
    }

    /** Taps a locked row and "Yes" on its "Watch Video Ad" prompt. */
    static void askToUnlock(PhotoEditorActivity editor, int row) {
        tapRow(editor, row);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt must carry the ad wording before "Yes" is pressed.
        assertEquals("Watch Video Ad to unlock feature.", ((TextView) prompt.findViewById(R.id.textView)).getText().toString());
        prompt.findViewById(R.id.yes).performClick();
        idle();
    }

    @Test
    public void lockedRowsWithoutAdSayNoInternetAndStayLocked() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        for (int row : LOCKED_ROWS) {
            assertEquals(View.VISIBLE, lockOf(editor, row));
            // Reset so the toast checked below is the one this row raised.
            ShadowToast.reset();
            askToUnlock(editor, row);
            assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, lockOf(editor, row));
            // A refused unlock starts no screen and keeps the same photo shown.
            assertNull(shadowOf(editor).getNextStartedActivity());
            assertEquals(photo, editor.photoEditorView.getCurrentBitmap());
        }
        // No row is recorded as unlocked when no ad was shown.
        assertTrue(SharedGalleryState.recentIds.isEmpty());
    }

    @Test
    @Config(shadows = {FilledAds.Rewarded.class})
    public void watchedRewardUnlocksTheRowAndRunsItsTool() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // Drains the earlier for-result starts so the wait below sees the tool's own.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
        }
        for (int row : LOCKED_ROWS) {
            Bitmap before = editor.photoEditorView.getCurrentBitmap();
            askToUnlock(editor, row);
            assertTrue(SharedGalleryState.recentIds.contains(row));
            assertEquals(View.GONE, lockOf(editor, row));
            // Rows 6 and 24 open a screen for result, 12 opens the filter bar and is closed with
            // back, and the rest (1, 18, 31) replace the photo.
            if (row == 6 || row == 24) {
                waitFor("the tool screen", () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
                assertEquals((row == 6 ? BeautyActivity.class : BgChangeActivity.class).getName(),
                        shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
            } else if (row == 12) {
                waitFor("the filter bar", () -> editor.optionsLayout.getVisibility() == View.VISIBLE);
                editor.onBackPressed();
            } else {
                newPhoto(editor, before);
            }
        }
    }

    @Test
    public void homeCardsPendingToolRunsOnThePickedPhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.squarebg);
        // The squarebg card leaves pending tool index 0, and the editor runs it on the picked
        // photo without a tap, giving a 300 by 300 square.
        assertEquals(0, SharedGalleryState.pendingIndex);
        waitFor("the square tool", () -> editor.photoEditorView.getCurrentBitmap().getHeight() == 300);
        assertEquals(300, editor.photoEditorView.getCurrentBitmap().getWidth());
    }

    static File[] saved() {
        File[] files = AppStorage.directory.listFiles();
        // listFiles gives null when the folder does not exist, which counts as nothing saved.
        return files == null ? new File[0] : files;
    }

    /** Taps save, waits out the ad wait and returns the share screen it opens. */
    static PhotoShareActivity saveFrom(PhotoEditorActivity editor) throws Exception {
        editor.findViewById(R.id.text_view_save).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Nothing is written while the wait dialog shows.
        assertEquals(0, saved().length);
        // Advances the main looper's clock by 700 ms so the delayed save can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitFor("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        // The wait dialog is gone by the time the share screen starts.
        assertFalse(wait.isShowing());
        return follow(editor, PhotoShareActivity.class);
    }

    @Test
    public void saveWritesTheEditedPictureAndOpensTheShareScreen() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        tapRow(editor, 19);
        Bitmap edited = newPhoto(editor, photo);
        PhotoShareActivity share = saveFrom(editor);
        File[] saved = saved();
        // Exactly one file, which rests on saveFrom having seen the folder empty.
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // The file decodes to the same pixels as the edited photo.
        assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.length).sameAs(edited));
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image_view_preview)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(edited));
    }

    @Test
    @Config(shadows = {FilledAds.Interstitial.class})
    public void saveWaitsForTheInterstitialToClose() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // The shadow lets the editor load an interstitial; save still ends with exactly one file
        // after it closes.
        assertNotNull(editor.interstitialAd);
        saveFrom(editor);
        assertEquals(1, saved().length);
    }

    @Test
    public void backAsksBeforeLeavingAnEditedPhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        editor.findViewById(R.id.image_view_back).performClick();
        // An unedited photo is left at once, with no question.
        assertTrue(editor.isFinishing());
        PhotoEditorActivity again = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        tapRow(again, 19);
        // A fresh editor starts on SharedGalleryState.frameBitmap, so that is the object the
        // overlay must replace.
        newPhoto(again, SharedGalleryState.frameBitmap);
        again.findViewById(R.id.image_view_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this page?", ((TextView) ask.findViewById(R.id.textView)).getText().toString());
        // button1 stays on the page; the later button confirms leaving.
        ask.findViewById(R.id.button1).performClick();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(again.isFinishing());
    }
}
