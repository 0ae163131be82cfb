/*
 * Runs the wings, neon, drip, motion and blur screens from their home cards, and the splash and
 * adjust screens reached from the frame editors. Static bitmaps on the screen classes are cleared
 * before each test. openTool waits for the editor to start a screen. eraseTopBand erases a band
 * through StickerEraseActivity and returns its result with backTo. saveInto checks the result
 * protocol and that the editor's photo changed. Effects are compared by content with Bitmap.sameAs
 * on captures or results.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.PeldaTro.village.ixvetec.activities.BlurActivity;
import com.PeldaTro.village.ixvetec.activities.DripActivity;
import com.PeldaTro.village.ixvetec.activities.Motion;
import com.PeldaTro.village.ixvetec.activities.NeonActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.activities.WingActivity;
import holder.ImageHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area F2: the effect screens (wings, neon, drip, motion, blur) from their home cards, and the frames editors' splash and adjust. */
public class F2EffectScreensTest extends JobTest {
    /**
     * These screens keep source and erased bitmaps in static fields, which outlive one test.
     * Nulling them makes each test load its cut-out fresh instead of reusing a previous erase.
     */
    @Before
    public void resetScreens() {
        WingActivity.sourceBitmap = WingActivity.erasedBitmap = null;
        NeonActivity.sourceBitmap = NeonActivity.erasedBitmap = null;
        DripActivity.sourceBitmap = DripActivity.erasedBitmap = null;
        Motion.erasedBitmap = null;
        BlurActivity.blurBitmap = null;
    }

    /** Like waitFor, but lets the app's clock run too (delayed posts, count-down timers). */
    static void waitTimed(String what, BooleanSupplier condition) throws InterruptedException {
        // Every poll of waitFor first runs 100 ms of main looper time, so delayed posts and
        // count-down timers fire while waiting.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The tool screen the editor starts (its tasks start it from the UI thread after a background step). */
    static <T extends Activity> T openTool(PhotoEditorActivity editor, Class<T> screen) throws InterruptedException {
        // The editor starts the screen from the UI thread after a background step, so the test
        // waits until a start is queued before following it.
        waitFor(screen.getSimpleName(), () -> shadowOf(editor).peekNextStartedActivity() != null);
        return follow(editor, screen);
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void backTo(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        // screen.getIntent() is the intent that started the screen, so the caller receives the
        // result under its own request.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Save on the screen, then the editor: RESULT_OK, MESSAGE "done", the picture in ImageHolder shown in the editor. */
    static void saveInto(PhotoEditorActivity editor, Activity screen, int saveId) throws InterruptedException {
        // Taken before saving so the test can check that the save produced different pixels.
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        screen.findViewById(saveId).performClick();
        waitFor("save", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
        Bitmap result = ImageHolder.bitmap;
        backTo(editor, screen);
        // sameAs compares size and pixels, so the editor must show a picture equal in content to
        // ImageHolder.bitmap; unlike resultInEditor, no shared reference is required.
        assertFalse(photo.sameAs(result));
        assertTrue(editor.photoEditorView.getCurrentBitmap().sameAs(result));
    }

    /** The user drags the bar to about the given progress and lets go. */
    static void drag(SeekBar bar, int progress) {
        // The touch x is the left padding plus the track width times progress/max. With width
        // 1000, both paddings 20, max 100 and progress 12, x = 20 + 960*12/100 = 135.2. The bar
        // may round the result, so tests read back getProgress.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The eraser opened from the screen: one stroke across the upper half of the cut-out, then save. */
    static void eraseTopBand(Activity screen, int eraserId, String openFrom) throws InterruptedException {
        screen.findViewById(eraserId).performClick();
        Intent started = shadowOf(screen).peekNextStartedActivity();
        assertEquals(openFrom, started.getStringExtra("openFrom"));
        StickerEraseActivity eraser = follow(screen, StickerEraseActivity.class);
        waitTimed("the eraser's image", () -> eraser.editorView != null);
        BrushView brush = eraser.editorView;
        // The brush radius is 40 for the stroke.
        brush.setRadius(40);
        Bitmap image = brush.getFinalBitmap();
        // One third down the image plus the brush's offset. For a 300 px high image with offset 0
        // the stroke runs along y = 100 across the full width, so it crosses the middle column
        // that hasHole scans.
        float y = image.getHeight() / 3f + brush.getOffset();
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, image.getWidth(), y, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, image.getWidth(), y, 0));
        eraser.findViewById(R.id.save_image_btn).performClick();
        backTo(screen, eraser);
    }

    /** True when the middle column of the picture has a fully transparent pixel (erased). */
    static boolean hasHole(Bitmap picture) {
        // Scans only the column at width/2 and stops at the first pixel with alpha 0; a bitmap of
        // height zero gives false.
        for (int y = 0; y < picture.getHeight(); y++) {
            if (Color.alpha(picture.getPixel(picture.getWidth() / 2, y)) == 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void wingsCardWingArtAlphaEraserAndSave() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.wings);
        WingActivity wing = openTool(editor, WingActivity.class);
        waitFor("the cut-out", () -> wing.previewImage.getDrawable() != null);
        // The screen shows the no-human toast and still loads a cut-out, and the background pixel
        // at (5,5) must be pure red.
        assertEquals(wing.getString(R.string.txt_not_detect_human), ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, shown(wing.backgroundImage).getPixel(5, 5));
        eraseTopBand(wing, R.id.imageViewEraser, "openFromWing");
        assertSame(WingActivity.erasedBitmap, wing.cutoutBitmap);
        assertTrue(hasHole(wing.cutoutBitmap));
        assertSame(wing.cutoutBitmap, shown(wing.previewImage));
        Bitmap first = WingActivity.capture(wing.contentRoot);
        ((SeekBar) wing.findViewById(R.id.seekbarAlpha)).setProgress(40);
        assertEquals(0.4f, wing.wingView.getAlpha(), 0.001f);
        Bitmap faded = WingActivity.capture(wing.contentRoot);
        assertFalse(first.sameAs(faded));
        // Wing style 2 changes the capture again.
        tapItem((RecyclerView) wing.findViewById(R.id.recyclerViewStyle), 2);
        assertFalse(faded.sameAs(WingActivity.capture(wing.contentRoot)));
        saveInto(editor, wing, R.id.imageViewSaveWings);
    }

    @Test
    public void neonCardNeonArtEraserAndSave() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.neon);
        NeonActivity neon = openTool(editor, NeonActivity.class);
        waitFor("the cut-out", () -> neon.previewImage.getDrawable() != null);
        Bitmap first = WingActivity.capture(neon.contentRoot);
        tapItem((RecyclerView) neon.findViewById(R.id.recyclerViewStyle), 3);
        assertFalse(first.sameAs(WingActivity.capture(neon.contentRoot)));
        eraseTopBand(neon, R.id.imageViewEraser, "openFromNeon");
        // The erased bitmap from the eraser is shown as the preview.
        assertSame(NeonActivity.erasedBitmap, shown(neon.previewImage));
        assertTrue(hasHole(neon.cutoutBitmap));
        saveInto(editor, neon, R.id.imageViewSaveNeon);
    }

    @Test
    public void leavingTheEraserWithoutSavingKeepsTheCutOut() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.neon);
        NeonActivity neon = openTool(editor, NeonActivity.class);
        waitFor("the cut-out", () -> neon.previewImage.getDrawable() != null);
        eraseTopBand(neon, R.id.imageViewEraser, "openFromNeon");
        Bitmap erased = neon.cutoutBitmap;
        // Opens the eraser a second time and leaves it by back and the dialog's button without
        // saving. The earlier erased cut-out must stay the same, unrecycled object.
        neon.findViewById(R.id.imageViewEraser).performClick();
        StickerEraseActivity eraser = follow(neon, StickerEraseActivity.class);
        waitTimed("the eraser's image", () -> eraser.editorView != null);
        eraser.findViewById(R.id.btn_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        backTo(neon, eraser);
        assertSame(erased, neon.cutoutBitmap);
        assertSame(erased, shown(neon.previewImage));
        assertFalse(erased.isRecycled());
    }

    @Test
    public void dripCardDripStyleColourEraserAndSave() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.drip);
        DripActivity drip = openTool(editor, DripActivity.class);
        waitFor("the cut-out", () -> drip.previewImageView.getDrawable() != null);
        Bitmap first = WingActivity.capture(drip.frameLayoutBackground);
        // Colour item 3 and then style item 2 must each change the captured background frame.
        tapItem((RecyclerView) drip.findViewById(R.id.recyclerViewColor), 3);
        Bitmap coloured = WingActivity.capture(drip.frameLayoutBackground);
        assertFalse(first.sameAs(coloured));
        tapItem((RecyclerView) drip.findViewById(R.id.recyclerViewStyle), 2);
        assertFalse(coloured.sameAs(WingActivity.capture(drip.frameLayoutBackground)));
        eraseTopBand(drip, R.id.image_view_eraser, "openFromDrip");
        // The drip screen takes the erased bitmap as its result bitmap, and the preview must show
        // the hole.
        assertSame(DripActivity.erasedBitmap, drip.resultBitmap);
        assertTrue(hasHole(shown(drip.previewImageView)));
        saveInto(editor, drip, R.id.imageViewSaveDrip);
    }

    @Test
    public void motionCardTrailOpacityStrengthAngleEraserAndSave() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.motion);
        Motion motion = openTool(editor, Motion.class);
        // The trail is ready once resultBitmap is set.
        waitFor("the trail", () -> motion.resultBitmap != null);
        eraseTopBand(motion, R.id.imageViewEraser, "openFromMotion");
        assertTrue(hasHole(Motion.erasedBitmap));
        Bitmap trail = motion.resultBitmap;
        ((SeekBar) motion.findViewById(R.id.seekbarAngle)).setProgress(90);
        // Angle 90 is echoed in the label. Angle, strength and alpha each produce a result bitmap
        // whose content differs from the one before, and the preview shows the latest.
        assertEquals("90", motion.angleText.getText().toString());
        Bitmap turned = motion.resultBitmap;
        assertFalse(trail.sameAs(turned));
        ((SeekBar) motion.findViewById(R.id.seekbarStrength)).setProgress(100);
        Bitmap longer = motion.resultBitmap;
        assertFalse(turned.sameAs(longer));
        ((SeekBar) motion.findViewById(R.id.seekbarAlpha)).setProgress(100);
        assertFalse(longer.sameAs(motion.resultBitmap));
        assertSame(motion.resultBitmap, shown(motion.previewImage));
        saveInto(editor, motion, R.id.imageViewSaveMotion);
    }

    @Test
    public void blurCardStrengthApplyResetAndSave() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.blur1);
        BlurActivity blur = openTool(editor, BlurActivity.class);
        Bitmap photo = shown(blur.imageView);
        drag(BlurActivity.blurSeekBar, 12);
        // The drag lands only near 12, so the progress is read back and used as the expected
        // strength.
        int strength = BlurActivity.blurSeekBar.getProgress();
        // The dialog's button applies the blur, and the test waits until blurProgress reaches that
        // strength.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        waitFor("the blur", () -> blur.blurProgress == strength);
        Bitmap blurred = shown(blur.imageView);
        assertNotEquals(photo.getPixel(150, 10), blurred.getPixel(150, 10));
        // Dragging to about 30 and pressing button1 must restore the previous progress and keep
        // the same blurred bitmap shown.
        drag(BlurActivity.blurSeekBar, 30);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertEquals(strength, BlurActivity.blurSeekBar.getProgress());
        assertSame(blurred, shown(blur.imageView));
        saveInto(editor, blur, R.id.imageViewSaveBlur);
    }

    /** One finger stroke on the splash canvas between two points of the picture (in picture pixels). */
    static void stroke(SplashView view, float x1, float y1, float x2, float y2) {
        // The Matrix value layout puts scale x at 0, translate x at 2, scale y at 4 and translate
        // y at 5, and skew is ignored. With scale 2 and translation (10,20), picture point (30,40)
        // maps to view point (70,100).
        float[] m = view.matrixValues;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, m[2] + x1 * m[0], m[5] + y1 * m[4], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, m[2] + x2 * m[0], m[5] + y2 * m[4], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, m[2] + x2 * m[0], m[5] + y2 * m[4], 0));
    }

    static boolean isGrey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void splashFromThePortraitBackgroundEditorPaintsColourBackIntoItsPhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // Position 3 of the tool strip opens ColorsView, whose b7 button opens the splash layout.
        tapItem(editor.toolsRecycler, 3);
        ColorsView pbg = follow(editor, ColorsView.class);
        pbg.findViewById(R.id.b7).performClick();
        SplashLayout splash = follow(pbg, SplashLayout.class);
        SplashView view = SplashLayout.splashView;
        float w = view.pictureBitmap.getWidth(), h = view.pictureBitmap.getHeight();
        assertTrue(isGrey(view.pictureBitmap.getPixel((int) (w / 4), (int) (h / 10))));
        // In zoom mode a stroke moves the view and leaves the picture grey.
        splash.findViewById(R.id.zoom).performClick();
        stroke(view, w / 10, h / 10, w * 0.4f, h / 10);
        assertTrue(isGrey(view.pictureBitmap.getPixel((int) (w / 4), (int) (h / 10))));
        // Erase mode paints colour back, and the stroked point turns clearly red.
        splash.findViewById(R.id.erase).performClick();
        stroke(view, w / 10, h / 10, w * 0.4f, h / 10);
        int painted = view.pictureBitmap.getPixel((int) (w / 4), (int) (h / 10));
        assertTrue(Color.red(painted) > Color.green(painted) + 100);
        // Reset greys the picture and empties the static stroke list. The next stroke paints blue
        // back without choosing erase mode again.
        splash.findViewById(R.id.reset).performClick();
        assertTrue(isGrey(view.pictureBitmap.getPixel((int) (w / 4), (int) (h / 10))));
        assertEquals(0, SplashLayout.strokes.size());
        stroke(view, w * 0.6f, h / 10, w * 0.9f, h / 10);
        Bitmap result = view.pictureBitmap;
        assertTrue(Color.blue(result.getPixel((int) (w * 3 / 4), (int) (h / 10))) > 150);
        splash.findViewById(R.id.done).performClick();
        assertTrue(splash.isFinishing());
        // Done hands the very same picture bitmap to the caller's back image view.
        assertSame(result, shown((ImageView) pbg.findViewById(R.id.iv_back_img)));
    }

    @Test
    public void adjustFromTheLandscapeFrameEditorBrightensItsPhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // The list is scrolled first so that item 30 is laid out before it is tapped; it opens the
        // landscape frame editor.
        editor.toolsRecycler.scrollToPosition(30);
        tapItem(editor.toolsRecycler, 30);
        landframes lfm = follow(editor, landframes.class);
        lfm.findViewById(R.id.adjust).performClick();
        Adjust adjust = follow(lfm, Adjust.class);
        waitFor("the photo", () -> adjust.glImageView.getVisibility() == View.VISIBLE);
        // The first adjust entry is chosen, then the ruler is dragged 400 px to the left.
        tapItem((RecyclerView) adjust.findViewById(R.id.adjustList), 0);
        View ruler = adjust.degreeSeekBar;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 10, 0));
        View compare = adjust.findViewById(R.id.compare);
        // Holding compare hides the GL surface (alpha 0) and releasing brings it back (alpha 1).
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0f, adjust.glImageView.getGLSurfaceView().getAlpha(), 0f);
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1f, adjust.glImageView.getGLSurfaceView().getAlpha(), 0f);
        adjust.findViewById(R.id.done).performClick();
        assertTrue(adjust.isFinishing());
        // After done, the frame editor's back image must be bright in green and blue at (10,10).
        int pixel = shown((ImageView) lfm.findViewById(R.id.iv_back_img)).getPixel(10, 10);
        assertTrue(Color.green(pixel) > 100 && Color.blue(pixel) > 100);
    }
}
