/*
 * Drives the sticker erasers, the blur editor and the background remover through simulated touches
 * under Robolectric, then checks the alpha and colour of pixels in the bitmaps those screens edit.
 * The helpers build finger gestures, open an eraser either from the editor's tool strip or
 * directly with a photo placed in a static, and run the main looper until an import or a progress
 * dialog has finished. The screens pass bitmaps through static fields such as
 * StickerEraseActivity.tempBitmap and SharedGalleryState.frameBitmap. Each test sets or clears
 * those statics before starting an activity, so a picture left by an earlier test cannot reach it.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import app.edit.EraseView;
import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.activities.ArtActivity;
import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;
import com.PeldaTro.village.ixvetec.activities.DripActivity;
import com.PeldaTro.village.ixvetec.activities.Motion;
import com.PeldaTro.village.ixvetec.activities.NeonActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.activities.WingActivity;
import holder.ImageHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eraser (StickerEraseActivity, its twin StickerEraseActivity1), SuitBlur and BGRemoverActivity. */
public class REraserTest extends JobTest {
    /** The media store as a save sees it: the inserted row's values; the bytes go to {@link #written}. */
    public static class SavingStore extends FakeMediaStore {
        /**
         * Holds the values of the latest insert. It is static so a test can read it after the
         * provider instance Robolectric created has handled the save. It keeps an earlier test's
         * values until the next insert.
         */
        static ContentValues inserted;
        /**
         * Every insert returns this row. The magic test registers written as this URI's output
         * stream, so the image the save writes lands there.
         */
        static final Uri ROW = Uri.parse("content://media/external/images/media/1");

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            return ROW;
        }
    }

    /**
     * Static and shared by all tests. The magic test resets it before registering it, so only that
     * save's bytes get decoded.
     */
    static final ByteArrayOutputStream written = new ByteArrayOutputStream();

    /** A finger drag from (x1, y1) to (x2, y2). */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        // Passes the midpoint as an extra waypoint, so the stroke has two legs of ten moves each.
        // For example, a drag from (0, 50) to (300, 50) goes through (150, 50).
        trace(view, x1, y1, x1 + (x2 - x1) / 2, y1 + (y2 - y1) / 2, x2, y2);
    }

    /** A finger moving through the points x0, y0, x1, y1, ... in ten steps between each two. */
    static void trace(View view, float... xy) {
        // Each move event is timed one millisecond after the one before it, counting from the down
        // time, so the view sees rising timestamps.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // p walks the points from the second one on, and each leg runs from (xy[p-2], xy[p-1]) to
        // (xy[p], xy[p+1]). i / 10 runs from 0.1 to 1.0, so a leg from x 0 to 300 moves first to
        // 30 and ends exactly on 300.
        for (int p = 2; p < xy.length; p += 2) {
            for (int i = 1; i <= 10; i++) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, ++t, MotionEvent.ACTION_MOVE,
                        xy[p - 2] + (xy[p] - xy[p - 2]) * i / 10, xy[p - 1] + (xy[p + 1] - xy[p - 1]) * i / 10, 0));
            }
        }
        // The up event sits on the final point, one millisecond after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** The user's photo (JobTest.addPhoto) as the app decodes it. */
    static Bitmap photo() throws Exception {
        // Decodes addPhoto's file straight from disk. Try-with-resources closes the stream even if
        // decoding throws.
        try (java.io.FileInputStream in = new java.io.FileInputStream(addPhoto("Camera", "photo.png"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * 0 means the pixel was erased and 255 means it is fully opaque, as the assertions read it.
     */
    static int alpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    /** Waits out the eraser's one-second start delay and its import. */
    static <T extends Activity> T imported(T eraser, java.util.function.BooleanSupplier ready) throws Exception {
        // Moves the paused main looper's clock on by a whole second so the delayed start runs. The
        // condition then polls for the rest of the import.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor("the imported photo", ready);
        return eraser;
    }

    /** Opens the eraser from the editor's row 0. */
    static StickerEraseActivity openEraser(PhotoEditorActivity editor) throws Exception {
        // Row 0 of the editor's tool strip launches the eraser, and follow yields that screen as a
        // StickerEraseActivity.
        tapItem(editor.toolsRecycler, 0);
        StickerEraseActivity eraser = follow(editor, StickerEraseActivity.class);
        // editorView is only set once the import is done, so a non-null value is the ready signal.
        return imported(eraser, () -> eraser.editorView != null);
    }

    /** The eraser as a caller starts it: the photo in tempBitmap, the caller in openFrom. */
    static StickerEraseActivity startEraser(String openFrom, Bitmap photo) throws Exception {
        // The eraser takes its photo from this static, not from the intent, so it must be set
        // before setup runs. The no-photo test shows what happens when it is null.
        StickerEraseActivity.tempBitmap = photo;
        // openFrom names the caller, and that decides where a save puts the cut-out (see
        // eachCallerGetsTheCutOutInItsOwnStatic).
        StickerEraseActivity eraser = Robolectric.buildActivity(StickerEraseActivity.class,
                new android.content.Intent().putExtra("openFrom", openFrom)).setup().get();
        return imported(eraser, () -> eraser.editorView != null);
    }

    /** Taps a control of a screen whose click waits on a progress dialog, then waits for it. */
    static void tapAndWait(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // Undo and redo work behind a progress dialog. Waiting for the latest dialog to close
        // makes sure the bitmap is updated before the assertions read it. This helper suits only
        // clicks that actually show a dialog.
        waitFor("the progress dialog", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Launcher, editor, its pbg row: the portrait background editor on the photo. */
    static ColorsView openFramesEditor() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // Row 3 of the tool strip opens the portrait background editor, a ColorsView.
        tapItem(editor.toolsRecycler, 3);
        return follow(editor, ColorsView.class);
    }

    static Bitmap shown(ImageView view) {
        // The cast throws if the view holds any drawable other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void editorEraserErasesUndoesRedoesAndHandsTheCutOutBack() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        StickerEraseActivity eraser = openEraser(editor);
        BrushView view = eraser.editorView;
        // Touches are sent getOffset below the row they erase. So the drag adds the offset, while
        // the pixel checks read row y itself.
        int y = view.getHeight() / 2;
        drag(view, 0, y + view.getOffset(), view.getWidth(), y + view.getOffset());
        // A quarter of the way across lies well inside the stroke. Undo must make that pixel
        // opaque again, and redo must clear it once more.
        assertEquals(0, alpha(view.resultBitmap, view.getWidth() / 4, y));
        assertTrue(eraser.undoButton.isEnabled());
        tapAndWait(eraser, R.id.imageViewUndo);
        assertEquals(255, alpha(view.resultBitmap, view.getWidth() / 4, y));
        assertTrue(eraser.redoButton.isEnabled());
        tapAndWait(eraser, R.id.imageViewRedo);
        assertEquals(0, alpha(view.resultBitmap, view.getWidth() / 4, y));
        eraser.findViewById(R.id.save_image_btn).performClick();
        assertTrue(eraser.isFinishing());
        // Robolectric does not deliver activity results by itself. receiveResult passes the
        // eraser's result code and intent back to the editor.
        shadowOf(editor).receiveResult(eraser.getIntent(), shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        idle();
        Bitmap shown = editor.photoEditorView.getCurrentBitmap();
        // The picture handed back is 300 wide. Row 100 lies in the erased stroke, while row 10
        // above it keeps its red.
        assertEquals(300, shown.getWidth());
        assertEquals(0, alpha(shown, 10, 100));
        assertEquals(Color.RED, shown.getPixel(10, 10));
    }

    @Test
    public void restoreBringsTheErasedPhotoBack() throws Exception {
        StickerEraseActivity eraser = startEraser("openFromEdit", photo());
        BrushView view = eraser.editorView;
        int y = view.getHeight() / 2;
        drag(view, 0, y + view.getOffset(), view.getWidth(), y + view.getOffset());
        // Restore makes the brush bring back the original pixels. Dragging only to the middle
        // brings back just the left half.
        eraser.findViewById(R.id.relativeLayoutRestore).performClick();
        drag(view, 0, y + view.getOffset(), view.getWidth() / 2, y + view.getOffset());
        assertEquals(Color.RED, view.resultBitmap.getPixel(view.getWidth() / 4, y));
        assertEquals(0, alpha(view.resultBitmap, view.getWidth() * 3 / 4, y));
    }

    @Test
    public void autoErasesTheTouchedColourAndTheThresholdWidensIt() throws Exception {
        // Red on the left, a darker red (55 levels off) on the right.
        Bitmap twoTone = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        twoTone.eraseColor(Color.RED);
        // Writes a 150 x 200 block at x 150, y 0 using offset 0 and stride 150, which covers the
        // right half exactly.
        twoTone.setPixels(filled(150 * 200, Color.rgb(200, 0, 0)), 0, 150, 150, 0, 150, 200);
        StickerEraseActivity eraser = startEraser("openFromEdit", twoTone);
        BrushView view = eraser.editorView;
        // Auto mode erases by colour from the touched point. Start and end are both at x 50, so
        // the drag acts as a tap on the bright red half.
        eraser.findViewById(R.id.relativeLayoutAuto).performClick();
        int y = view.getHeight() / 2;
        drag(view, 50, y + view.getOffset(), 50, y + view.getOffset());
        // isProcessing is true while the auto erase runs, so the checks wait for it to turn false.
        waitFor("the auto erase", () -> !view.isProcessing);
        assertEquals(0, alpha(view.resultBitmap, 50, y));
        // At the default threshold the darker right half is still opaque.
        assertEquals(255, alpha(view.resultBitmap, view.getWidth() - 50, y));
        // The widest threshold re-runs the erase from the same point and takes the darker red too.
        eraser.thresholdSeekBar.setProgress(eraser.thresholdSeekBar.getMax());
        // setProgress does not call onStopTrackingTouch. Calling the listener directly is what
        // makes the eraser run again with the new threshold.
        shadowOf(eraser.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(eraser.thresholdSeekBar);
        waitFor("the threshold erase", () -> !view.isProcessing);
        assertEquals(0, alpha(view.resultBitmap, view.getWidth() - 50, y));
    }

    static int[] filled(int size, int color) {
        // size copies of color, used as the pixel block for setPixels.
        int[] pixels = new int[size];
        java.util.Arrays.fill(pixels, color);
        return pixels;
    }

    @Test
    public void lassoKeepsWhatIsInsideOrErasesIt() throws Exception {
        StickerEraseActivity eraser = startEraser("openFromEdit", photo());
        BrushView view = eraser.editorView;
        // Extract turns on the lasso. The square runs from a quarter to three quarters of each
        // side, with the offset added to y as for the brush.
        eraser.findViewById(R.id.relativeLayoutExtract).performClick();
        int w = view.getWidth(), h = view.getHeight(), off = view.getOffset();
        float[] square = {w / 4f, h / 4f + off, w * 3 / 4f, h / 4f + off, w * 3 / 4f, h * 3 / 4f + off, w / 4f, h * 3 / 4f + off};
        trace(view, square);
        // After the inside cut, (40, 40) outside the outline is transparent and the point at
        // (2w/3, h/3 + 2) inside it stays opaque.
        eraser.findViewById(R.id.inside_cut_lay).performClick();
        assertEquals(0, alpha(view.resultBitmap, 40, 40));
        assertEquals(255, alpha(view.resultBitmap, w * 2 / 3, h / 3 + 2));
        // A second lasso over the same square, followed by the outside cut, makes that same inner
        // point transparent.
        eraser.findViewById(R.id.relativeLayoutExtract).performClick();
        trace(view, square);
        eraser.findViewById(R.id.outside_cut_lay).performClick();
        assertEquals(0, alpha(view.resultBitmap, w * 2 / 3, h / 3 + 2));
    }

    @Test
    public void zoomMovesThePictureWithoutErasingAndBgCyclesThePattern() throws Exception {
        StickerEraseActivity eraser = startEraser("openFromEdit", photo());
        // In zoom mode the drag moves mainLayout instead of drawing. Its translation grows, and
        // nothing is pushed onto the undo list.
        eraser.zoomButton.performClick();
        drag(eraser.mainLayout, 100, 100, 150, 100);
        assertTrue(eraser.mainLayout.getTranslationX() > 0);
        assertTrue(eraser.editorView.undoList.isEmpty());
        // The current pattern is kept so the next check can tell the background button swapped the
        // drawable.
        android.graphics.drawable.Drawable pattern = eraser.backgroundCover.getDrawable();
        eraser.backgroundButton.performClick();
        assertNotSame(pattern, eraser.backgroundCover.getDrawable());
        // backgroundIndex is static, so its value carries over from earlier tests in the same run.
        assertEquals(2, StickerEraseActivity.backgroundIndex);
    }

    @Test
    public void eachCallerGetsTheCutOutInItsOwnStatic() throws Exception {
        // Every receiving static is cleared first, so a non-null value afterwards can only come
        // from this test's saves.
        NeonActivity.erasedBitmap = DripActivity.erasedBitmap = WingActivity.erasedBitmap = Motion.erasedBitmap = null;
        BgChangeActivity.pendingBitmap = ArtActivity.erasedBitmap = null;
        StickerEraseActivity eraser = startEraser("openFromNeon", photo());
        String[] callers = {"openFromNeon", "openFromDrip", "openFromWing", "openFromBG", "openFromMotion", "openFromART", "openFromEdit"};
        for (String caller : callers) {
            // openFrom changes on the same activity between saves. Each click sends the cut-out to
            // the static its current value picks, and the result code is checked every time.
            eraser.openFrom = caller;
            eraser.findViewById(R.id.save_image_btn).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        }
        // Same order as callers: openFromBG fills BgChangeActivity.pendingBitmap, and openFromEdit
        // fills ImageHolder.bitmap.
        Bitmap[] received = {NeonActivity.erasedBitmap, DripActivity.erasedBitmap, WingActivity.erasedBitmap,
                BgChangeActivity.pendingBitmap, Motion.erasedBitmap, ArtActivity.erasedBitmap, ImageHolder.bitmap};
        for (int i = 0; i < callers.length; i++) {
            assertNotNull(callers[i], received[i]);
            assertEquals(callers[i], 300, received[i].getWidth());
        }
        // Only the last save's result intent can be seen here, which is the one for openFromEdit.
        assertEquals("done", shadowOf(eraser).getResultIntent().getStringExtra("MESSAGE"));
    }

    @Test
    public void eraserWithoutAPhotoSaysSoAndCloses() throws Exception {
        // With no photo the import fails. The wait ends when the eraser finishes itself, and the
        // latest toast then carries import_error.
        StickerEraseActivity.tempBitmap = null;
        StickerEraseActivity eraser = Robolectric.buildActivity(StickerEraseActivity.class).setup().get();
        imported(eraser, eraser::isFinishing);
        assertEquals(eraser.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderEraserErasesUndoesAndOpensTheEditor() throws Exception {
        // This twin takes its picture from previousBitmap and writes its result to sharedBitmap.
        // sharedBitmap is cleared so the check cannot see an older save.
        StickerEraseActivity1.sharedBitmap = null;
        // A plain red 300 x 200 picture, so both the erased middle and the untouched row 10 have
        // known values.
        StickerEraseActivity1.previousBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        StickerEraseActivity1.previousBitmap.eraseColor(Color.RED);
        StickerEraseActivity1 eraser = Robolectric.buildActivity(StickerEraseActivity1.class).setup().get();
        imported(eraser, () -> eraser.drawingView != null);
        BrushView view = eraser.drawingView;
        int y = view.getHeight() / 2;
        drag(view, 0, y + view.getOffset(), view.getWidth(), y + view.getOffset());
        assertEquals(0, alpha(view.resultBitmap, view.getWidth() / 2, y));
        tapAndWait(eraser, R.id.imageViewUndo);
        assertEquals(255, alpha(view.resultBitmap, view.getWidth() / 2, y));
        // Redo erases the row again before the save, so the saved picture still has the stroke in
        // it.
        tapAndWait(eraser, R.id.imageViewRedo);
        eraser.findViewById(R.id.save_image_btn).performClick();
        Bitmap saved = StickerEraseActivity1.sharedBitmap;
        assertEquals(300, saved.getWidth());
        assertEquals(0, alpha(saved, 150, 100));
        assertEquals(Color.RED, saved.getPixel(150, 10));
        // The save then moves on to PhotoEditorActivity.
        follow(eraser, PhotoEditorActivity.class);
    }

    @Test
    public void framesEditorBlurErasesRepairsAndImportsTheBlurredPhoto() throws Exception {
        ColorsView frames = openFramesEditor();
        // SuitBlur.editor is static and set by the new screen, so clearing it makes the wait find
        // this screen's view.
        SuitBlur.editor = null;
        frames.findViewById(R.id.b2).performClick();
        SuitBlur blur = follow(frames, SuitBlur.class);
        waitFor("the blur editor", () -> SuitBlur.editor != null);
        EraseView view = SuitBlur.editor;
        // The bitmap is centred in the view, and left and top are the margins that turn a bitmap
        // pixel into a touch point. For example, a 400-wide view holding a 300-wide bitmap gives
        // left = 50.
        float left = (view.getWidth() - view.bitmapWidth) / 2f, top = (view.getHeight() - view.bitmapHeight) / 2f;
        int cx = view.bitmapWidth / 2, cy = view.bitmapHeight / 2;
        // The drag crosses the whole bitmap along its middle row, so the centre pixel (cx, cy) is
        // erased.
        drag(view, left, top + cy, left + view.bitmapWidth, top + cy);
        assertEquals(0, alpha(view.canvasBitmap, cx, cy));
        // Undo and redo take effect at once here, with no progress dialog to wait for.
        blur.undoButton.performClick();
        assertEquals(255, alpha(view.canvasBitmap, cx, cy));
        blur.redoButton.performClick();
        assertEquals(0, alpha(view.canvasBitmap, cx, cy));
        // Repair brings pixels back. This stroke covers the first quarter of the width, so x =
        // cx/4, an eighth of the way across, is red again.
        blur.repairButton.performClick();
        drag(view, left, top + cy, left + cx / 2f, top + cy);
        assertEquals(Color.RED, view.canvasBitmap.getPixel(cx / 4, cy));
        // Import finishes the blur screen, resets SharedGalleryState.scale to 0 and shows
        // SharedGalleryState.frameBitmap in the frames editor's background view.
        blur.importButton.performClick();
        assertTrue(blur.isFinishing());
        assertEquals(0, SharedGalleryState.scale);
        Bitmap back = shown(ColorsView.backImageView);
        assertSame(SharedGalleryState.frameBitmap, back);
        // Where the photo was erased, the blurred copy under it shows.
        int x = (int) (left + view.bitmapWidth * 3 / 4f);
        int y = (int) (blur.mainLayout.getHeight() / 2f);
        assertEquals(Color.BLUE, back.getPixel(x, y));
        assertEquals(Color.RED, back.getPixel((int) left + cx / 4, y));
    }

    @Test
    public void blurMagicErasesItsColourAndDoneSavesToBenzyl() throws Exception {
        // Sends MediaStore inserts to SavingStore, whose row is tied to written, so both the saved
        // values and the bytes can be inspected.
        Robolectric.setupContentProvider(SavingStore.class, MediaStore.AUTHORITY);
        written.reset();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(SavingStore.ROW, written);
        // SuitBlur reads its picture and its scale from SharedGalleryState, so both are set before
        // the activity starts.
        SharedGalleryState.frameBitmap = photo();
        SharedGalleryState.scale = 1;
        SuitBlur.editor = null;
        SuitBlur blur = Robolectric.buildActivity(SuitBlur.class).setup().get();
        waitFor("the blur editor", () -> SuitBlur.editor != null);
        EraseView view = SuitBlur.editor;
        float left = (view.getWidth() - view.bitmapWidth) / 2f, top = (view.getHeight() - view.bitmapHeight) / 2f;
        // Magic erases by colour from the tapped bitmap point (10, 10), while (bitmapWidth - 10,
        // 10) on the same row keeps full alpha.
        blur.magicButton.performClick();
        drag(view, left + 10, top + 10, left + 10, top + 10);
        assertEquals(0, alpha(view.canvasBitmap, 10, 10));
        assertEquals(255, alpha(view.canvasBitmap, view.bitmapWidth - 10, 10));
        // A magic erase leaves undo disabled.
        assertFalse(blur.undoButton.isEnabled());
        // Done inserts a row with the relative path checked below and writes the image to that
        // row's stream. The decoded image is as wide as mainLayout.
        blur.findViewById(R.id.done).performClick();
        assertEquals("DCIM/Benzyl", SavingStore.inserted.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(blur.mainLayout.getWidth(), saved.getWidth());
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        // Back asks "Save this image?"; Cancel shows the rating popup and keeps the screen open.
        blur.onBackPressed();
        // button2 cancels the save prompt. The latest dialog must then be a RateDialog, and the
        // screen stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.edit.RateDialog);
        assertFalse(blur.isFinishing());
    }

    @Test
    public void framesEditorBgRemoverErasesUndoesAndHandsBackTheTrimmedPhoto() throws Exception {
        ColorsView frames = openFramesEditor();
        // The frames editor's erase control starts BGRemoverActivity.
        frames.findViewById(R.id.erase).performClick();
        BGRemoverActivity remover = follow(frames, BGRemoverActivity.class);
        // With erase mode on, the two drags run two pixels in from the top and bottom edges, so
        // only the edges are erased.
        remover.eraseButton.performClick();
        View view = remover.brushView;
        int w = view.getWidth(), h = view.getHeight();
        drag(view, 0, 2, w, 2);
        drag(view, 0, h - 2, w, h - 2);
        assertEquals(0, alpha(remover.currentBitmap, w / 2, 1));
        // Undo reverts only the last stroke, the bottom one, which is opaque again. Redo then
        // erases it once more.
        remover.undoButton.performClick();
        assertEquals(255, alpha(remover.currentBitmap, w / 2, h - 1));
        assertTrue(remover.redoButton.isEnabled());
        remover.redoButton.performClick();
        assertEquals(0, alpha(remover.currentBitmap, w / 2, h - 1));
        // Save finishes the remover, resets stepCount to 0 and puts the result into
        // SharedGalleryState.frameBitmap, which the frames editor shows.
        remover.findViewById(R.id.bgr_save).performClick();
        assertTrue(remover.isFinishing());
        assertEquals(0, SharedGalleryState.stepCount);
        Bitmap back = shown(ColorsView.backImageView);
        assertSame(SharedGalleryState.frameBitmap, back);
        // The result keeps width w but is more than 30 rows shorter than h, because the erased top
        // and bottom edges are trimmed away. Its middle stays opaque.
        assertEquals(w, back.getWidth());
        assertTrue(back.getHeight() < h - 30);
        assertEquals(255, alpha(back, w / 2, back.getHeight() / 2));
    }

    @Test
    public void bgRemoverRepairNeedsAnEditAndResetWarnsThenRestores() throws Exception {
        // The remover reads frameBitmap and stepCount from SharedGalleryState. idle lets its setup
        // finish before any tap.
        SharedGalleryState.frameBitmap = photo();
        SharedGalleryState.stepCount = 1;
        BGRemoverActivity remover = Robolectric.buildActivity(BGRemoverActivity.class).setup().get();
        idle();
        // With no edit made yet, the tool button refuses to repair and says so in a toast.
        remover.toolButton.performClick();
        assertEquals("Photo Not Modified to Repair.", ShadowToast.getTextOfLatestToast());
        remover.eraseButton.performClick();
        View view = remover.brushView;
        int y = view.getHeight() / 2;
        drag(view, 0, y, view.getWidth(), y);
        assertEquals(0, alpha(remover.currentBitmap, 10, y));
        // After an erase the same button shows the repair layout. The half-width drag restores
        // only the left part of the row.
        remover.toolButton.performClick();
        assertEquals(View.VISIBLE, remover.repairLayout.getVisibility());
        drag(view, 0, y, view.getWidth() / 2f, y);
        assertEquals(255, alpha(remover.currentBitmap, 10, y));
        assertEquals(0, alpha(remover.currentBitmap, view.getWidth() - 10, y));
        // Reset first shows warningDialog. Its confirm button restores the untouched picture,
        // disables undo and clears hasEdits.
        remover.findViewById(R.id.bgr_reset).performClick();
        assertEquals("Progress will be lost. Are you sure?",
                ((android.widget.TextView) remover.warningDialog.findViewById(R.id.textView)).getText().toString());
        remover.warningDialog.findViewById(R.id.button).performClick();
        assertEquals(255, alpha(remover.currentBitmap, view.getWidth() - 10, y));
        assertFalse(remover.undoButton.isEnabled());
        assertFalse(remover.hasEdits);
    }
}
