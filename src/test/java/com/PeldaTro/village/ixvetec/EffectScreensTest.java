/*
 * Drives Robolectric tests through the colour splash, art, background change and beauty screens.
 * Each test opens the photo editor from a home card or the tool strip and follows the activity it
 * starts. It then acts with taps, seek bars and synthetic finger strokes, checks pixels, and
 * passes the screen's result back to its caller with receiveResult. The OneFace shadow replaces
 * FaceDetector so that the face-dependent beauty tools get one face placed from the bitmap's size.
 * The static faceInPhoto switches that face off for every test in the JVM. settle advances the
 * main looper in 100 ms steps until a condition holds.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.FaceDetector;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.colorpicker.FrontArtAdapter;
import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.activities.ArtActivity;
import com.PeldaTro.village.ixvetec.activities.BeautyActivity;
import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;
import com.PeldaTro.village.ixvetec.activities.EyeEditorActivity;
import com.PeldaTro.village.ixvetec.activities.LipEditorActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.activities.SplashActivity;
import com.PeldaTro.village.ixvetec.activities.WhitenEditorActivity;
import holder.ImageHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The effect screens (colour splash, art, background change, beauty with eyes, lips and whiten) run from the start. */
@Config(shadows = EffectScreensTest.OneFace.class)
public class EffectScreensTest extends JobTest {
    /**
     * Read by findFaces on every call and kept across tests because it is static, so a test that
     * clears it must set it back to true, as the no-face test does in its finally block.
     */
    static boolean faceInPhoto = true;

    /** Test-only face stand-in: android.media.FaceDetector finds nothing under Robolectric. */
    @Implements(FaceDetector.class)
    public static class OneFace {
        /**
         * The detector being shadowed, needed because FaceDetector.Face is an inner class whose
         * constructor takes its enclosing detector.
         */
        @RealObject
        FaceDetector real;

        /**
         * The empty body replaces the real constructor, so width, height and max are ignored and
         * findFaces works only from the bitmap it is handed.
         */
        @Implementation
        protected void __constructor__(int width, int height, int max) {
        }

        /**
         * Fills only faces[0] and reports one face, or reports none without touching the array
         * when faceInPhoto is false; a caller passing an empty array would get an
         * ArrayIndexOutOfBoundsException.
         */
        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            if (!faceInPhoto) {
                return 0;
            }
            // Face has no public constructor or setters, so it is built and filled by reflection
            // on its private fields.
            FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                    ReflectionHelpers.ClassParameter.from(FaceDetector.class, real));
            // The face is placed from the bitmap size: for the 300x200 photo used by openBeauty
            // the mid point is (150, 80) and the eye distance is 60.
            ReflectionHelpers.setField(face, "mMidPointX", bitmap.getWidth() / 2f);
            ReflectionHelpers.setField(face, "mMidPointY", bitmap.getHeight() * 0.4f);
            ReflectionHelpers.setField(face, "mEyesDist", bitmap.getWidth() / 5f);
            ReflectionHelpers.setField(face, "mConfidence", 0.6f);
            faces[0] = face;
            return 1;
        }
    }

    /** Lets the clock run (delayed posts, timers) until the condition holds. */
    static void settle(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 100 ms of looper time, about 30 s of app clock. The short real
        // sleep lets background threads move on between rounds. A condition that is already true
        // costs no rounds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checked once more so that a timeout fails with a message naming what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** A finger stroke on the view, between two points in the coordinates of the view. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        // All events share down time t so the view sees one gesture. The eight MOVE events are
        // spaced 10 ms apart and step linearly from start to end; from (30,100) to (120,100), step
        // 4 is at x = 30 + 90*4/8 = 75.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        // Runs the work that the touch handlers posted, so the painted bitmap can be checked right
        // after the call.
        idle();
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable fails with a ClassCastException
     * and a missing one with a NullPointerException.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Equal red, green and blue channels with alpha ignored: 0xFF808080 counts as grey, the skin
     * colour 0xFF806050 does not.
     */
    static boolean grey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    /** Saves on the screen and hands its result to the editor as Android does; returns the editor's photo. */
    static Bitmap resultInEditor(PhotoEditorActivity editor, Activity screen) throws InterruptedException {
        // Saving may finish the screen only after background work, so the helper waits for
        // isFinishing before reading the result.
        settle("the screen to finish", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("done", result.getStringExtra("MESSAGE"));
        // The request intent only names the screen's class. The editor must then show the very
        // object in ImageHolder.bitmap, which is checked by reference.
        shadowOf(editor).receiveResult(new Intent(editor, screen.getClass()), Activity.RESULT_OK, result);
        assertSame(ImageHolder.bitmap, editor.photoEditorView.getCurrentBitmap());
        return ImageHolder.bitmap;
    }

    /** The eraser button: StickerEraseActivity opens on the cut-out for openFrom, its save comes back to the screen. */
    static void eraserRoundTrip(Activity screen, int button, String openFrom) throws InterruptedException {
        screen.findViewById(button).performClick();
        // Peeked rather than taken, so follow can still pick up the same started activity on the
        // next line.
        Intent request = shadowOf(screen).peekNextStartedActivity();
        assertEquals(openFrom, request.getStringExtra("openFrom"));
        StickerEraseActivity eraser = follow(screen, StickerEraseActivity.class);
        // The eraser is usable once its editor view exists and the latest dialog has closed.
        settle("the eraser's import", () -> eraser.editorView != null && !ShadowDialog.getLatestDialog().isShowing());
        eraser.findViewById(R.id.save_image_btn).performClick();
        assertTrue(eraser.isFinishing());
        // Forwards the eraser's own result code and intent to the screen under the original
        // request, as Android would when the eraser finishes.
        shadowOf(screen).receiveResult(request, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        idle();
    }

    @Test
    public void splashCardGreysThePhotoAndTheBrushPaintsColourBack() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.splashpic);
        SplashActivity splash = follow(editor, SplashActivity.class);
        // Held as one reference: the brush paints into this bitmap, so the later pixel reads see
        // its strokes.
        Bitmap result = SplashActivity.drawView.resultBitmap;
        assertTrue(grey(result.getPixel(75, 100)));
        float[] from = {30, 100}, to = {120, 100};
        // Maps the bitmap points to view coordinates so that the stroke covers bitmap x 30 to 120
        // along y 100 whatever the view's scale.
        SplashActivity.drawView.viewMatrix.mapPoints(from);
        SplashActivity.drawView.viewMatrix.mapPoints(to);
        drag(SplashActivity.drawView, from[0], from[1], to[0], to[1]);
        // (75,100) lies on the stroke and must turn strongly red, while (75,20), 80 px above it,
        // must stay grey.
        assertTrue(Color.red(result.getPixel(75, 100)) > Color.blue(result.getPixel(75, 100)) + 150);
        assertTrue(grey(result.getPixel(75, 20)));
        splash.findViewById(R.id.imageViewSaveSplash).performClick();
        Bitmap photo = resultInEditor(editor, splash);
        assertTrue(Color.red(photo.getPixel(75, 100)) > 200);
        assertTrue(grey(photo.getPixel(250, 20)));
    }

    @Test
    public void splashManualTintPaintsATintedGreyAndResetGreysAgain() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.splashpic);
        SplashActivity splash = follow(editor, SplashActivity.class);
        Bitmap result = SplashActivity.drawView.resultBitmap;
        // Kept so that reset can be shown to restore exactly this grey value.
        int grey = result.getPixel(75, 100);
        splash.findViewById(R.id.imageViewManual).performClick();
        int tint = 0;
        // Skips the grayscale entries at the head of the colour list to reach the first tint. If
        // every entry were grayscale, get would throw an IndexOutOfBoundsException.
        while (((FrontArtAdapter) splash.colorList.getAdapter()).items.get(tint).grayscale) {
            tint++;
        }
        tapItem(splash.colorList, tint);
        float[] at = {75, 100};
        SplashActivity.drawView.viewMatrix.mapPoints(at);
        // A 40 px stroke in view space centred on the mapped bitmap point (75,100).
        drag(SplashActivity.drawView, at[0] - 20, at[1], at[0] + 20, at[1]);
        assertTrue(!grey(result.getPixel(75, 100)));
        // Red below 200 separates the tint from the photo's own colour, which the plain brush test
        // shows as red above 200.
        assertTrue(Color.red(result.getPixel(75, 100)) < 200);
        splash.findViewById(R.id.imageViewReset).performClick();
        // Reset must bring back the exact grey value and empty the static stroke list.
        assertEquals(grey, SplashActivity.drawView.resultBitmap.getPixel(75, 100));
        assertEquals(0, SplashActivity.strokes.size());
    }

    @Test
    public void artFromTheToolStripPutsThePersonBetweenArtLayers() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // Position 11 of the editor's tool strip opens ArtActivity.
        tapItem(editor.toolsRecycler, 11);
        ArtActivity art = follow(editor, ArtActivity.class);
        // Both the first load and the progress bar are awaited before the test acts.
        settle("both cut-out loads", () -> !art.firstLoad && art.findViewById(R.id.crop_progress_bar).getVisibility() == View.GONE);
        Bitmap front = shown(art.dripViewFront);
        tapItem(art.recyclerViewStyle, 3);
        // Bitmap does not override equals, so this checks that choosing style 3 put a different
        // bitmap object on the front layer.
        assertNotEquals(front, shown(art.dripViewFront));
        art.findViewById(R.id.relativeLayoutBackground).performClick();
        // On the background tab, colour item 2 is applied as a colour filter on the front layer.
        tapItem(art.recyclerViewFront, 2);
        assertNotNull(art.dripViewFront.getColorFilter());
        eraserRoundTrip(art, R.id.image_view_eraser, "openFromART");
        // After the eraser round trip, the erased bitmap becomes the cut-out and is the bitmap
        // shown in the person layer.
        assertSame(ArtActivity.erasedBitmap, art.cutoutBitmap);
        assertSame(art.cutoutBitmap, shown(art.dripViewImage));
        art.findViewById(R.id.imageViewSaveDrip).performClick();
        Bitmap photo = resultInEditor(editor, art);
        // The saved picture is as wide as the background frame layout.
        assertEquals(art.frameLayoutBackground.getWidth(), photo.getWidth());
    }

    @Test
    @Config(shadows = {FilledAds.Rewarded.class, OneFace.class})
    public void bgChangeCardUnlockedByARewardChangesTheBackground() throws Exception {
        addPhoto("Camera", "photo.png");
        Getphoto home = startHome();
        home.findViewById(R.id.bgchange).performClick();
        // Confirming the dialog runs the rewarded flow under the FilledAds.Rewarded shadow; card
        // id 24 is then recorded as unlocked in SharedGalleryState.recentIds.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertTrue(SharedGalleryState.recentIds.contains(24));
        GalleryActivity gallery = follow(home, GalleryActivity.class);
        pickFirstPhoto(gallery);
        PhotoEditorActivity editor = follow(gallery, PhotoEditorActivity.class);
        // The editor starts the background screen on its own after picking the photo, so the test
        // waits until a started activity appears.
        waitFor("the background screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        BgChangeActivity bg = follow(editor, BgChangeActivity.class);
        settle("both cut-out loads", () -> !bg.isFirstLoad && bg.findViewById(R.id.crop_progress_bar).getVisibility() == View.GONE);
        assertSame(bg.cutoutBitmap, shown(bg.backgroundImage));
        // Style item 4 puts a drawable into wingsImage.
        tapItem(bg.styleList, 4);
        assertNotNull(bg.wingsImage.getDrawable());
        bg.findViewById(R.id.ll_img_contrast).performClick();
        assertEquals(View.VISIBLE, bg.adjustSeekBar.getVisibility());
        // Contrast shows the adjust bar, and moving it to 160 sets a colour filter on the
        // background image.
        bg.adjustSeekBar.setProgress(160);
        assertNotNull(bg.backgroundImage.getColorFilter());
        eraserRoundTrip(bg, R.id.imageViewEraser, "openFromBG");
        // The eraser's result arrives through the static pendingBitmap and becomes the shown
        // cut-out.
        assertSame(BgChangeActivity.pendingBitmap, bg.cutoutBitmap);
        assertSame(bg.cutoutBitmap, shown(bg.backgroundImage));
        bg.findViewById(R.id.imageViewSaveWings).performClick();
        Bitmap photo = resultInEditor(editor, bg);
        assertEquals(bg.contentRoot.getWidth(), photo.getWidth());
    }

    /** From the unlocked beauty card to the beauty hub on the user's photo (skin tones, which brightening shows). */
    static BeautyActivity openBeauty(PhotoEditorActivity[] editor) throws Exception {
        // Adds beauty card id 6 to the unlocked set. The editor is returned through a one-slot
        // array because the method returns the beauty screen.
        SharedGalleryState.recentIds.add(6);
        // A plain 300x200 skin-coloured photo. PNG is lossless, so the later read at (10,10) gets
        // exactly 0xFF806050.
        Bitmap skin = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        skin.eraseColor(0xFF806050);
        try (FileOutputStream out = new FileOutputStream(addPhoto("Camera", "face.png"))) {
            skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Getphoto home = startHome();
        home.findViewById(R.id.beauty).performClick();
        GalleryActivity gallery = follow(home, GalleryActivity.class);
        pickFirstPhoto(gallery);
        editor[0] = follow(gallery, PhotoEditorActivity.class);
        BeautyActivity beauty = follow(editor[0], BeautyActivity.class);
        assertEquals(0xFF806050, beauty.currentBitmap.getPixel(10, 10));
        // The face check shows a dialog, and tests act only after it closes.
        settle("the face check", () -> !ShadowDialog.getLatestDialog().isShowing());
        return beauty;
    }

    /** Taps the beauty hub's tool row and opens the tool screen it starts. */
    static <T extends Activity> T openTool(BeautyActivity beauty, int row, Class<T> screen) {
        // Rows of the beauty hub's tool list used here: 0 eyes, 3 whiten, 4 blush.
        tapItem(beauty.findViewById(R.id.recyclerViewBeautyTools), row);
        return follow(beauty, screen);
    }

    @Test
    public void beautyEyeToolsBrightenTheEyesAndComeBack() throws Exception {
        PhotoEditorActivity[] editor = new PhotoEditorActivity[1];
        BeautyActivity beauty = openBeauty(editor);
        EyeEditorActivity eye = openTool(beauty, 0, EyeEditorActivity.class);
        // face is set once the eye screen has run face detection, and the eye position used below
        // comes from it.
        settle("the eyes", () -> eye.face != null);
        RecyclerView tools = eye.findViewById(R.id.recyclerViewEyeTools);
        tapItem(tools, 1);
        // A new result object shows that the brightening has run; the comparison is by reference.
        settle("the brightened eyes", () -> eye.resultImage != eye.sourceImage);
        int x = (int) eye.face.leftEye.x, y = (int) eye.face.leftEye.y;
        // At the left eye the red channel must not drop and the pixel must change.
        assertTrue(Color.red(eye.resultImage.getPixel(x, y)) >= Color.red(eye.sourceImage.getPixel(x, y)));
        assertNotEquals(eye.sourceImage.getPixel(x, y), eye.resultImage.getPixel(x, y));
        eye.findViewById(R.id.imageViewSaveEye).performClick();
        // The eye result is handed to the beauty hub, whose current bitmap must then carry the
        // same pixel at the eye.
        shadowOf(beauty).receiveResult(new Intent(beauty, EyeEditorActivity.class), Activity.RESULT_OK, shadowOf(eye).getResultIntent());
        assertEquals(eye.resultImage.getPixel(x, y), beauty.currentBitmap.getPixel(x, y));
    }

    @Test
    public void beautyBlushTintsTheCheeks() throws Exception {
        PhotoEditorActivity[] editor = new PhotoEditorActivity[1];
        BeautyActivity beauty = openBeauty(editor);
        // Row 4 opens the lip editor in BLUSH mode rather than a separate screen.
        LipEditorActivity lip = openTool(beauty, 4, LipEditorActivity.class);
        assertEquals(BeautyActivity.BeautyMode.BLUSH, lip.mode);
        settle("the blush", () -> lip.face != null && lip.resultImage != lip.sourceImage);
        // The first blush result, kept to compare with the stronger one.
        Bitmap light = lip.resultImage;
        ((SeekBar) lip.findViewById(R.id.seekBarLip)).setProgress(100);
        settle("the stronger blush", () -> lip.resultImage != light);
        int x = (int) lip.face.leftCheek.x, y = (int) lip.face.leftCheek.y;
        int source = lip.sourceImage.getPixel(x, y);
        assertNotEquals(source, light.getPixel(x, y));
        // At the left cheek, the blue channel at full strength moves further from the source than
        // at the first strength.
        assertTrue(Math.abs(Color.blue(lip.resultImage.getPixel(x, y)) - Color.blue(source)) > Math.abs(Color.blue(light.getPixel(x, y)) - Color.blue(source)));
        lip.findViewById(R.id.imageViewSaveLip).performClick();
        shadowOf(beauty).receiveResult(new Intent(beauty, LipEditorActivity.class), Activity.RESULT_OK, shadowOf(lip).getResultIntent());
        assertEquals(lip.resultImage.getPixel(x, y), beauty.currentBitmap.getPixel(x, y));
    }

    /** A stroke on the whiten screen along y = 100 of the photo. */
    static void brush(WhitenEditorActivity whiten, float x0, float x1) {
        // y = 100 in photo pixels, mapped through the mask view's image matrix into view
        // coordinates before dragging.
        float[] line = {x0, 100, x1, 100};
        whiten.maskView.getImageMatrix().mapPoints(line);
        drag(whiten.maskView, line[0], line[1], line[2], line[3]);
    }

    @Test
    public void beautyWhitenBrushesInTheBrightCopyAndSaveReturnsToTheEditor() throws Exception {
        PhotoEditorActivity[] editor = new PhotoEditorActivity[1];
        BeautyActivity beauty = openBeauty(editor);
        int before = beauty.currentBitmap.getPixel(75, 100);
        WhitenEditorActivity whiten = openTool(beauty, 3, WhitenEditorActivity.class);
        // Whiten mode paints x 30 to 140 and eraser mode then takes back x 20 to 60. So x 120
        // stays whitened, x 40 returns to the original and (120,20), off the stroke, never
        // changes.
        whiten.findViewById(R.id.relativeLayoutWhiten).performClick();
        brush(whiten, 30, 140);
        whiten.findViewById(R.id.relativeLayoutEraser).performClick();
        brush(whiten, 20, 60);
        whiten.findViewById(R.id.imageViewSaveFinal).performClick();
        assertTrue(whiten.isFinishing());
        // This screen reports code 500 instead of RESULT_OK, and the test passes that code on
        // unchanged.
        assertEquals(500, shadowOf(whiten).getResultCode());
        shadowOf(beauty).receiveResult(new Intent(beauty, WhitenEditorActivity.class), 500, shadowOf(whiten).getResultIntent());
        int after = beauty.currentBitmap.getPixel(120, 100);
        assertTrue(Color.green(after) > Color.green(before) + 50);
        assertEquals(before, beauty.currentBitmap.getPixel(40, 100));
        assertEquals(before, beauty.currentBitmap.getPixel(120, 20));
        beauty.findViewById(R.id.imageViewSaveBeauty).performClick();
        // The whitened pixel must survive the beauty hub's save into the editor.
        assertEquals(after, resultInEditor(editor[0], beauty).getPixel(120, 100));
    }

    @Test
    public void withoutAFaceTheBeautyToolsSaySoAndTheEyeToolCloses() throws Exception {
        // No face is found from here on; the finally block restores the flag so later tests get
        // their face.
        faceInPhoto = false;
        try {
            PhotoEditorActivity[] editor = new PhotoEditorActivity[1];
            BeautyActivity beauty = openBeauty(editor);
            assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
            // The beauty hub only shows a toast and stays open, while the eye tool finishes itself
            // after its own check.
            assertTrue(!beauty.isFinishing());
            EyeEditorActivity eye = openTool(beauty, 0, EyeEditorActivity.class);
            settle("the eye check", eye::isFinishing);
            assertEquals("Could not find eyes...", ShadowToast.getTextOfLatestToast());
        } finally {
            faceInPhoto = true;
        }
    }
}
