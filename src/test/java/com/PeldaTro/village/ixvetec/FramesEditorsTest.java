/*
 * Robolectric tests that drive the photo editor's frame and background screens end to end. They
 * cover opening the screens from the editor's tool rows and the home grid, finger gestures on the
 * photo and stickers, and the background, sticker and text pickers. They also cover rewarded
 * unlocks and both save buttons. Helpers build multi-finger touch events in window coordinates,
 * lay out lists so their holders exist, and advance the main looper's clock so posted work and
 * timers run. Most state is read through static fields of the screens and SharedGalleryState, so
 * each assertion depends on the steps before it in the same test.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

import app.cutout.ColorOverlayView;
import app.cutout.ColorsTextDialog;
import app.cutout.PhotoView;
import app.cutout.StickerCropDialog;
import app.cutout.TextInputDialog;
import app.edit.SharedGalleryState;
import app.edit.WallsFragment;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FramesEditorsTest extends JobTest {
    /**
     * Set by openColorsView and openLandView, so a later step can reach the editor that started
     * the frame screen, as the save test does when it hands the result back.
     */
    static PhotoEditorActivity editor;

    /** From the launcher: the photo in the editor, then the pbg row opens ColorsView on it. */
    static ColorsView openColorsView() throws Exception {
        // Editor tool row 3 starts ColorsView. idle runs the launch work the row posted before the
        // new screen is looked up.
        editor = openEditorFrom(R.id.editphoto);
        editor.runToolRow(3);
        idle();
        return follow(editor, ColorsView.class);
    }

    /** From the launcher: the photo in the editor, then row 15 opens landView on it. */
    static landView openLandView() throws Exception {
        editor = openEditorFrom(R.id.editphoto);
        // Row 15 is the row that starts landView, the same pairing the row arrays in the tests
        // use.
        editor.runToolRow(15);
        idle();
        return follow(editor, landView.class);
    }

    static Bitmap shown(ImageView view) {
        // This assumes the view holds a BitmapDrawable. Any other drawable makes the cast throw,
        // and a view with no drawable throws a NullPointerException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Lets timers (the pickers' ad wait) run out. */
    static void passTime(long ms) {
        // Moves the paused main looper's clock forward by ms and runs everything that falls due,
        // so delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a list item once its thumbnail has loaded (the adapters read the item from the loaded view). */
    static void tapLoaded(RecyclerView list, int position) throws InterruptedException {
        // An exact 1080x1920 measure and layout gives the list a size so it binds holders. The
        // second layout after scrollToPosition binds the holder at the target position, which
        // otherwise stays null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        // Picasso hands results over in batches after 200 ms of the app's clock.
        waitFor("thumbnail " + position, () -> {
            // Each check advances the clock by 50 ms, so a 200 ms batch lands after about four
            // checks. A non-null tag on the item view is the sign that the thumbnail has loaded.
            passTime(50);
            return holder.itemView.getTag() != null;
        });
        // The click waits for the tag because the adapters read the tapped item from the loaded
        // view.
        holder.itemView.performClick();
        idle();
    }

    /** One touch event through the window, the fingers at window coordinates {x0, y0, x1, y1, ...}. */
    static void touch(Activity screen, int action, float... xy) {
        // The pointer count is half the coordinate count, and integer division drops an odd
        // trailing value. For example, {10, 20, 30, 40} gives two fingers, at (10,20) and (30,40).
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the argument order, so id 0 stays the same finger across the
            // DOWN, POINTER_DOWN and MOVE events of one gesture.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both now. After coords come metaState 0, buttonState 0, x
        // and y precision 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Dispatching from the decor view routes the event through hit-testing like a real touch,
        // so the view under the fingers receives it without being named.
        screen.getWindow().getDecorView().dispatchTouchEvent(event);
        // obtain hands out pooled events, and recycle gives this one back once dispatch is done.
        event.recycle();
    }

    static int pointerDown(int index) {
        // Puts the pointer index into the action's index bits. pointerDown(1) is 5 | (1 << 8) =
        // 261, the POINTER_DOWN action for the second finger.
        return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    static float[] centreOf(View view) {
        // Returns the centre in window coordinates, the space touch() expects: the window offset
        // from getLocationInWindow plus half the width and height.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    @Test
    public void homeGridItemOpensColorsViewWithThePhotoOnThatBackground() throws Exception {
        // One photo is added under a Camera album for the gallery to offer.
        addPhoto("Camera", "photo.png");
        Getphoto home = startHome();
        Fragment walls = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WallsFragment).findFirst().get();
        // Item 1 of the walls grid starts the gallery, and the photo picked there goes on that
        // item's background.
        tapLoaded(walls.getView().findViewById(R.id.onrecycler_view3), 1);
        GalleryActivity gallery = follow(home, GalleryActivity.class);
        pickFirstPhoto(gallery);
        PhotoEditorActivity editor = follow(gallery, PhotoEditorActivity.class);
        follow(editor, ColorsView.class);
        // 300 px is the width of the picked photo, so this shows the photo itself is in the front
        // view.
        assertEquals(300, shown(ColorsView.backImageView).getWidth());
        Bitmap walls62 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.walls62);
        assertTrue(walls62.sameAs(shown(ColorsView.backgroundView)));
    }

    @Test
    public void editorRowsOpenEachFrameEditorWithThePhotoAndItsBlurButtonOpensSuitBlurForIt() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // The four arrays are parallel: the tool row, the screen it starts, and that screen's blur
        // button share an index.
        Class<?>[] screens = {ColorsView.class, ColorsView1.class, landView.class, landframes.class};
        int[] rows = {3, 17, 15, 30};
        int[] blurIds = {R.id.b2, R.id.b6, R.id.fblur, R.id.fblur};
        for (int i = 0; i < rows.length; i++) {
            editor.runToolRow(rows[i]);
            idle();
            Activity screen = follow(editor, (Class<? extends Activity>) screens[i]);
            screen.findViewById(blurIds[i]).performClick();
            assertEquals(SuitBlur.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // Each blur click records which screen asked, in array order, so after screen i the
            // shared scale reads i + 1.
            assertEquals(i + 1, SharedGalleryState.scale);
        }
        // After the loop, each screen's static photo view still holds the 300 px photo.
        assertEquals(300, shown(ColorsView.backImageView).getWidth());
        assertEquals(300, shown(ColorsView1.backImage).getWidth());
        assertEquals(300, shown(landView.backImage).getWidth());
        assertEquals(300, shown(landframes.backImage).getWidth());
    }

    @Test
    public void photoIsMovedScaledAndRotatedWithTheFingers() throws Exception {
        ColorsView colors = openColorsView();
        View photo = ColorsView.backImageView;
        float[] c = centreOf(photo);
        float x = c[0], y = c[1];
        // A one-finger drag in five steps of (6, 4) px ends (30, 20) from the start, which the
        // translation has to match within 1 px.
        touch(colors, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            touch(colors, MotionEvent.ACTION_MOVE, x + 6 * i, y + 4 * i);
        }
        touch(colors, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(30, photo.getTranslationX(), 1);
        assertEquals(20, photo.getTranslationY(), 1);
        // Two fingers 40 px apart spread to 80 px and turn a quarter turn.
        touch(colors, MotionEvent.ACTION_DOWN, x - 20, y);
        // The second finger joins at index 1 while the first stays at x - 20, so the pair starts
        // 40 px apart across the centre.
        touch(colors, pointerDown(1), x - 20, y, x + 20, y);
        for (int i = 1; i <= 10; i++) {
            // At step i the fingers sit at opposite ends of a line through the centre, at angle a
            // = 90° * i / 10 and radius r = 20 + 2i. At i = 10, r is 40 (double the starting 20)
            // and a is 90°, which gives the expected scale of 2 and rotation of 90.
            double a = Math.PI / 2 * i / 10, r = 20 + 2 * i;
            touch(colors, MotionEvent.ACTION_MOVE, (float) (x - r * Math.cos(a)), (float) (y - r * Math.sin(a)),
                    (float) (x + r * Math.cos(a)), (float) (y + r * Math.sin(a)));
        }
        assertEquals(2, photo.getScaleX(), 0.2);
        assertEquals(90, photo.getRotation(), 5);
    }

    @Test
    public void backgroundPickerAppliesTheTappedBackgroundAndCloses() throws Exception {
        ColorsView colors = openColorsView();
        colors.findViewById(R.id.backgrounds).performClick();
        inneroffbgActivity picker = follow(colors, inneroffbgActivity.class);
        // Position 3 is a free background. Tapping it applies walls64 without any dialog.
        tapLoaded(picker.recyclerView, 3);
        // The picker closes only after its timer, so a second of clock has to pass before
        // isFinishing turns true.
        passTime(1000);
        assertTrue(picker.isFinishing());
        Bitmap walls64 = BitmapFactory.decodeResource(colors.getResources(), R.drawable.walls64);
        assertTrue(walls64.sameAs(shown(ColorsView.backgroundView)));
    }

    @Test
    public void lockedBackgroundWithoutAnAdSaysNoInternetAndStaysLocked() throws Exception {
        ColorsView colors = openColorsView();
        Bitmap before = SharedGalleryState.stickerBitmap;
        colors.findViewById(R.id.backgrounds).performClick();
        inneroffbgActivity picker = follow(colors, inneroffbgActivity.class);
        // Position 5 is locked, so the tap opens a dialog, and its yes button asks for a rewarded
        // ad.
        tapLoaded(picker.recyclerView, 5);
        // No FilledAds shadow is configured here, so no ad loads and the picker answers with the
        // No Internet toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Checking for the same object, not merely an equal one, proves that no background bitmap
        // was applied.
        assertSame(before, SharedGalleryState.stickerBitmap);
        assertEquals(View.VISIBLE, picker.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rlock).getVisibility());
    }

    @Test
    @Config(shadows = {FilledAds.Rewarded.class})
    public void watchedRewardUnlocksAndAppliesTheLockedBackground() throws Exception {
        ColorsView colors = openColorsView();
        colors.findViewById(R.id.backgrounds).performClick();
        inneroffbgActivity picker = follow(colors, inneroffbgActivity.class);
        tapLoaded(picker.recyclerView, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertTrue(SharedGalleryState.unlockedIds.contains(5));
        assertTrue(picker.isFinishing());
        Bitmap walls66 = BitmapFactory.decodeResource(colors.getResources(), R.drawable.walls66);
        assertTrue(walls66.sameAs(shown(ColorsView.backgroundView)));
    }

    @Test
    public void stickerFromThePickerIsAddedMovedAndDeleted() throws Exception {
        ColorsView colors = openColorsView();
        colors.findViewById(R.id.stickers).performClick();
        RecyclerView grid = colors.stickerDialog.findViewById(R.id.recyclerView1);
        // The sticker grid reports 51 items. Item 1 adds st01, while item 0 leads to the gallery,
        // as the lasso test shows.
        assertEquals(51, grid.getAdapter().getItemCount());
        tapLoaded(grid, 1);
        assertFalse(colors.stickerDialog.isShowing());
        PhotoView sticker = ColorsView.selectedStickerView;
        // A new sticker is appended as the container's last child, so it is drawn on top.
        assertSame(sticker, colors.overlayContainer.getChildAt(colors.overlayContainer.getChildCount() - 1));
        assertTrue(BitmapFactory.decodeResource(colors.getResources(), R.drawable.st01).sameAs(sticker.bitmap));
        int[] at = new int[2];
        sticker.getLocationInWindow(at);
        float[] c = sticker.corners();
        // corners() gives x,y pairs in the sticker's own coordinates. The midpoint of the first
        // and third points is the centre, and adding at[] turns it into window coordinates.
        float x = at[0] + (c[0] + c[4]) / 2, y = at[1] + (c[1] + c[5]) / 2;
        touch(colors, MotionEvent.ACTION_DOWN, x, y);
        touch(colors, MotionEvent.ACTION_MOVE, x + 20, y + 10);
        touch(colors, MotionEvent.ACTION_UP, x + 20, y + 10);
        // A (20, 10) drag has to move the first corner by exactly that amount, within half a
        // pixel.
        assertEquals(c[0] + 20, sticker.corners()[0], 0.5);
        assertEquals(c[1] + 10, sticker.corners()[1], 0.5);
        // The red handle on the top-left corner asks before the sticker goes.
        c = sticker.corners();
        // The tap uses the corners read after the move, so it hits the handle where it now is.
        touch(colors, MotionEvent.ACTION_DOWN, at[0] + c[0], at[1] + c[1]);
        // The confirmation's button both detaches the sticker and drops it from stickerViews.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertNull(sticker.getParent());
        assertFalse(ColorsView.stickerViews.contains(sticker));
    }

    @Test
    public void textBubbleIsAddedAndItsTextColourAndFontAreSet() throws Exception {
        ColorsView colors = openColorsView();
        // These two clicks open ColorsTextDialog for a new bubble, which becomes selectedOverlay.
        colors.findViewById(R.id.b5).performClick();
        colors.findViewById(R.id.b8).performClick();
        ColorsTextDialog dialog = colors.textDialog;
        assertTrue(dialog.isShowing());
        ColorOverlayView bubble = ColorsView.selectedOverlay;
        EditText input = ColorsTextDialog.inputField;
        // This text is sixty characters long, so done shows the limit toast, keeps the dialog open
        // and leaves the bubble empty.
        input.setText("This text is longer than the fifty characters a bubble holds");
        dialog.findViewById(R.id.done).performClick();
        assertEquals(colors.getString(R.string.over_text_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", bubble.getmStr());

        input.setText("Hello");
        dialog.findViewById(R.id.color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        dialog.findViewById(R.id.font).performClick();
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        // The font is found by name, so the test does not depend on the order of the font list.
        int serif = dialog.fontManager.fonts.indexOf("DejaVuSerif");
        fonts.getListView().performItemClick(null, serif, serif);
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hello", bubble.getmStr());
        assertEquals(Color.BLACK, bubble.getTextColor());
        // The bubble has to hold the very typeface object the dialog chose.
        assertSame(ColorsTextDialog.currentTypeface, bubble.getTypeface());
        assertSame(bubble, colors.overlayContainer.getChildAt(colors.overlayContainer.getChildCount() - 1));
    }

    @Test
    public void lassoCutOutOfAPickedPhotoIsAddedAsASticker() throws Exception {
        ColorsView colors = openColorsView();
        // Clearing first leaves second.png as the first photo the gallery offers.
        photos.clear();
        addPhoto("Camera", "second.png");
        colors.findViewById(R.id.stickers).performClick();
        // Item 0 of the sticker grid opens the gallery instead of adding a sticker.
        tapLoaded(colors.stickerDialog.findViewById(R.id.recyclerView1), 0);
        GalleryActivity gallery = follow(colors, GalleryActivity.class);
        pickFirstPhoto(gallery);
        assertTrue(ColorsView.cropDialog.isShowing());
        View trace = StickerCropDialog.cropView;
        // A closed square from (20,20) to (70,70): DOWN at the first point, UP at the last, and
        // MOVE in between.
        float[][] square = {{20, 20}, {70, 20}, {70, 70}, {20, 70}, {20, 20}};
        for (int i = 0; i < square.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == square.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // These events go straight to the crop view, so the points are in its own coordinates,
            // not window ones.
            MotionEvent event = MotionEvent.obtain(0, 0, action, square[i][0], square[i][1], 0);
            trace.dispatchTouchEvent(event);
            event.recycle();
        }
        ColorsView.cropDialog.findViewById(R.id.done).performClick();
        assertFalse(ColorsView.cropDialog.isShowing());
        PhotoView sticker = ColorsView.selectedStickerView;
        assertSame(SharedGalleryState.previewBitmap, sticker.bitmap);
        // The red corner of the photo, traced out: smaller than the photo, red inside.
        assertTrue(sticker.bitmap.getWidth() < 100 && sticker.bitmap.getHeight() < 100);
        int inside = sticker.bitmap.getPixel(sticker.bitmap.getWidth() / 2, sticker.bitmap.getHeight() / 2);
        // OR-ing in full alpha compares only the colour channels. Alpha is checked on its own
        // against 200 on the next line.
        assertEquals(Color.RED, inside | 0xFF000000);
        assertTrue(Color.alpha(inside) > 200);
        assertTrue(ColorsView.stickerViews.contains(sticker));
    }

    @Test
    public void saveHandsTheCanvasBackToThePhotoEditor() throws Exception {
        ColorsView colors = openColorsView();
        // save finishes the screen with RESULT_OK and a MESSAGE of "done".
        colors.findViewById(R.id.save).performClick();
        assertTrue(colors.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(colors).getResultCode());
        assertEquals("done", shadowOf(colors).getResultIntent().getStringExtra("MESSAGE"));
        View canvas = colors.canvasLayout;
        // The canvas bitmap travels through holder.ImageHolder.bitmap, not through the result
        // intent, and it has the canvas layout's size.
        Bitmap saved = holder.ImageHolder.bitmap;
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        // The photo's yellow disc in the middle, the default background above the photo.
        assertEquals(Color.YELLOW, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        int above = saved.getPixel(saved.getWidth() / 2, 2);
        assertEquals(255, Color.alpha(above));
        assertFalse(above == Color.RED || above == Color.BLUE || above == Color.YELLOW);
        // The result is fed back to the editor by hand, and the editor then shows that same bitmap
        // as its current image.
        shadowOf(editor).receiveResult(colors.getIntent(), Activity.RESULT_OK, shadowOf(colors).getResultIntent());
        assertSame(saved, editor.photoEditorView.getCurrentBitmap());
    }

    /** The device's media store taking in a new picture: a file at its RELATIVE_PATH under the storage root. */
    public static class WritableMediaStore extends FakeMediaStore {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            Uri picture = Uri.withAppendedPath(uri, file.getName());
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(picture, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return picture;
        }
    }

    @Test
    public void save1WritesTheCanvasAsAPngInTheFramerFolder() throws Exception {
        ColorsView colors = openColorsView();
        // The provider is installed after the screen opens and before save1, so only the save goes
        // through it.
        Robolectric.setupContentProvider(WritableMediaStore.class, MediaStore.AUTHORITY);
        colors.findViewById(R.id.save1).performClick();
        assertEquals("Saved Successfully..", ShadowToast.getTextOfLatestToast());
        // The picture is expected under DCIM/Framer, and exactly one file means one save wrote one
        // picture.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Framer").listFiles();
        assertEquals(1, files.length);
        Bitmap png;
        try (FileInputStream in = new FileInputStream(files[0])) {
            png = BitmapFactory.decodeStream(in);
        }
        assertEquals(colors.canvasLayout.getWidth(), png.getWidth());
        assertEquals(Color.YELLOW, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // Unlike save, save1 leaves the screen open.
        assertFalse(colors.isFinishing());
    }

    @Test
    @Config(shadows = {FilledAds.Rewarded.class})
    public void watchedRewardUnlocksAndAppliesTheLockedItemInTheOtherPickers() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // Parallel arrays again: the editor row, the frame screen, the button that opens its
        // picker, and the picker class.
        int[] rows = {17, 15, 30};
        Class<?>[] screens = {ColorsView1.class, landView.class, landframes.class};
        int[] buttons = {R.id.backgrounds, R.id.bgs, R.id.frames};
        Class<?>[] pickerScreens = {inneroffframeActivity.class, landoffbgActivity.class, landframeActivity.class};
        Activity[] pickers = new Activity[3];
        for (int i = 0; i < 3; i++) {
            editor.runToolRow(rows[i]);
            idle();
            Activity screen = follow(editor, (Class<? extends Activity>) screens[i]);
            screen.findViewById(buttons[i]).performClick();
            pickers[i] = follow(screen, (Class<? extends Activity>) pickerScreens[i]);
            // Every picker's list uses the same id, and position 5 is locked in each, so each tap
            // goes through the reward dialog.
            tapLoaded(pickers[i].findViewById(R.id.onrecycler_view1), 5);
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            idle();
            assertTrue(pickers[i].isFinishing());
        }
        // Index 5 of each picker's resource array gives the image the matching screen's effect
        // view must show.
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), ((inneroffframeActivity) pickers[0]).frameResIdsCopy[5])
                .sameAs(shown(ColorsView1.effectImage)));
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), ((landoffbgActivity) pickers[1]).backgroundThumbs[5])
                .sameAs(shown(landView.effectImage)));
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), ((landframeActivity) pickers[2]).frameThumbs[5])
                .sameAs(shown(landframes.effectImage)));
    }

    @Test
    public void landscapeTextBubbleTakesTheTextAndAnEmptyOneIsDroppedOnClose() throws Exception {
        landView land = openLandView();
        land.findViewById(R.id.text).performClick();
        // The text click creates the bubble at once and stores it in currentTextSticker before any
        // text is typed.
        ColorOverlayView bubble = landView.currentTextSticker;
        TextInputDialog.inputField.setText("Hi");
        land.textDialog.findViewById(R.id.done).performClick();
        assertFalse(land.textDialog.isShowing());
        assertEquals("Hi", bubble.getmStr());
        assertSame(land.canvasLayout, bubble.getParent());
        land.findViewById(R.id.text).performClick();
        ColorOverlayView empty = landView.currentTextSticker;
        // Closing with no text removes the new bubble from the canvas and from mViews, while the
        // filled bubble stays.
        land.textDialog.findViewById(R.id.close).performClick();
        assertNull(empty.getParent());
        assertFalse(landView.mViews.contains(empty));
        assertTrue(landView.mViews.contains(bubble));
    }

    @Test
    public void landscapeDeletedCopyLeavesTheIconOnThePhotosLock() throws Exception {
        landView land = openLandView();
        // photoLock = 1 is the case whose name and icon are checked at the end.
        SharedGalleryState.photoLock = 1;
        land.duplicateButton.performClick();
        // requestDelete opens the same confirmation the corner handle uses, and its button removes
        // the copy.
        landView.currentSticker.requestDelete();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals("Photo Lock", landView.lockName.getText().toString());
        assertTrue(BitmapFactory.decodeResource(land.getResources(), R.drawable.ic_lock_white_24dp).sameAs(shown(landView.lockIcon)));
    }

    @Test
    public void landscapeStickerPickerAddsAPickedPhotoWholeAsASticker() throws Exception {
        landView land = openLandView();
        land.findViewById(R.id.stickers).performClick();
        tapLoaded(land.stickerDialog.findViewById(R.id.recyclerView1), 0);
        // The request is peeked, not taken, so the gallery start can still be followed, and it is
        // kept to hand the gallery's result back by hand.
        Intent request = shadowOf(land).peekNextStartedActivityForResult().intent;
        GalleryActivity gallery = follow(land, GalleryActivity.class);
        pickFirstPhoto(gallery);
        shadowOf(land).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        PhotoView sticker = landView.currentSticker;
        // The whole 300 px photo becomes the sticker, uncut, on the canvas layout.
        assertEquals(300, sticker.bitmap.getWidth());
        assertSame(land.canvasLayout, sticker.getParent());
        assertFalse(land.stickerDialog.isShowing());
    }
}
