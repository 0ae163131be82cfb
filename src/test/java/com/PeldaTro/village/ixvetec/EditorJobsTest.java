/*
 * Drives the photo editor through its tool strip as a user would and checks what each row does:
 * opens a screen, shows a panel or a fragment, or swaps the photo. Helpers lay out the strip so a
 * row's holder exists, build touch streams for drags and taps, and wait for background tools to
 * put a new bitmap in the view. The tests share the static SharedGalleryState and ImageHolder with
 * the editor, so preloading recentIds or replacing ImageHolder.bitmap changes what the editor
 * does. The later tests go deeper into the sticker, text, paint, adjust and filter tools.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import app.colorpicker.ColorAdapter;
import app.edit.SharedGalleryState;
import app.mirror.BeautyDialog;
import app.mirror.CropFragment;
import app.mirror.FrameFragment;
import app.mirror.HslFragment;
import app.mirror.MirrorFragment;
import app.mirror.MosaicFragment;
import app.mirror.RatioFragment;
import app.mirror.TextEditFragment;
import app.palette.ColorPalette;
import com.PeldaTro.village.ixvetec.activities.ArtActivity;
import com.PeldaTro.village.ixvetec.activities.BeautyActivity;
import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;
import com.PeldaTro.village.ixvetec.activities.BlurActivity;
import com.PeldaTro.village.ixvetec.activities.DripActivity;
import com.PeldaTro.village.ixvetec.activities.Motion;
import com.PeldaTro.village.ixvetec.activities.NeonActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.activities.SplashActivity;
import com.PeldaTro.village.ixvetec.activities.WingActivity;
import holder.ImageHolder;
import sticker.Sticker;
import text.TextSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor's tool strip and its in-place tools (stickers, text, paint, adjust, the name-only tools). */
public class EditorJobsTest extends JobTest {
    /**
     * Sentinel compared by identity in the row table: an entry that is this object means the row
     * replaces the photo in place instead of opening anything.
     */
    static final Object PHOTO = "photo changes";

    /** Taps a row of the editor's tool strip as the user does (the row's wrapper takes the tap). */
    static void tapRow(PhotoEditorActivity editor, int row) {
        // The strip is scrolled, then measured and laid out at a fixed 1080 by 200, because a
        // RecyclerView creates holders only during layout; without that pass
        // findViewHolderForAdapterPosition gives null for the row.
        RecyclerView strip = editor.toolsRecycler;
        strip.scrollToPosition(row);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(row);
        assertNotNull("no row " + row, holder);
        holder.itemView.findViewById(R.id.relative_layout_wrapper_tool).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y, long time) {
        // The event time doubles as the down time, with metaState 0; recycle hands the pooled
        // event back once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger drawn in a straight line over the view. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x0, y0, t);
        // Five moves at even fifths of the path, 10 ms apart, then the up at 60 ms: from (10,40)
        // to (90,40) the moves land at x 26, 42, 58, 74 and 90. A drag whose start and end
        // coincide acts as a tap at that point.
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, t + i * 10);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1, t + 60);
        idle();
    }

    /** Waits for a background tool task to put a new photo in the editor. */
    static Bitmap newPhoto(PhotoEditorActivity editor, Bitmap before) throws InterruptedException {
        // Waits on identity, not content: the tool must install a new Bitmap object, and before
        // must be the object shown when the tool started.
        waitFor("the tool's photo", () -> editor.photoEditorView.getCurrentBitmap() != before);
        return editor.photoEditorView.getCurrentBitmap();
    }

    /**
     * Black and white also pass grey, so the tests pair it with !white to mean a mid grey; white
     * needs every channel above 240.
     */
    static boolean grey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    static boolean white(int pixel) {
        return Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) > 240;
    }

    /** The editor's photo in bitmap coordinates: the view shows it scaled to its width. */
    static float scale(PhotoEditorActivity editor) {
        // Multiply bitmap coordinates by this to get view coordinates: a 1080-wide view over a
        // 300-wide photo gives 3.6, so bitmap (10,40) is touched at (36,144).
        return editor.photoEditorView.getWidth() / (float) editor.photoEditorView.getCurrentBitmap().getWidth();
    }

    @Test
    public void everyToolStripRowOpensItsTool() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        // Robolectric also lists the home's and the picker's starts as for-result starts, newest
        // first: drop them, so that each row waits for the start of its own tool.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
        }
        // These are the rows the unlock test treats as locked; marking them unlocked up front lets
        // their taps run the tool instead of the watch-ad prompt.
        SharedGalleryState.recentIds.addAll(Arrays.asList(1, 6, 12, 18, 24, 31));
        // One entry per strip row, in row order, and its kind picks the check below: PHOTO for a
        // tool that replaces the photo, an Integer for a panel's view id, an Activity class for a
        // screen started for result, any other class for a dialog fragment; row 7 expects
        // BlurActivity and row 9 the paint panel.
        Object[] opens = {StickerEraseActivity.class, PHOTO, BeautyDialog.class, ColorsView.class, R.id.adjustPanel,
                DripActivity.class, BeautyActivity.class, BlurActivity.class, MirrorFragment.class, R.id.paintLayout,
                MosaicFragment.class, ArtActivity.class, R.id.optionsLayout, NeonActivity.class, CropFragment.class,
                landView.class, SplashActivity.class, ColorsView1.class, PHOTO, PHOTO, HslFragment.class, WingActivity.class,
                Motion.class, PHOTO, BgChangeActivity.class, PHOTO, PHOTO, RatioFragment.class, R.id.stickerLayout,
                TextEditFragment.class, landframes.class, PHOTO, PHOTO, FrameFragment.class};
        // Ties the table to the adapter, so a row added or removed fails here first instead of
        // shifting every later check.
        assertEquals(opens.length, editor.toolsAdapter.getItemCount());
        for (int row = 0; row < opens.length; row++) {
            // Captured before the tap so newPhoto can spot the replacement by identity.
            Bitmap before = editor.photoEditorView.getCurrentBitmap();
            tapRow(editor, row);
            final Object what = opens[row];
            String at = "row " + row;
            if (what == PHOTO) {
                newPhoto(editor, before);
            } else if (what instanceof Integer) {
                // A panel row must show its view; back then closes it and must bring the main
                // strip back, leaving the editor ready for the next row.
                waitFor(at, () -> editor.findViewById((Integer) what).getVisibility() == View.VISIBLE);
                editor.onBackPressed();
                assertEquals(at, View.VISIBLE, editor.mainToolsLayout.getVisibility());
            } else if (Activity.class.isAssignableFrom((Class<?>) what)) {
                waitFor(at, () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
                Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
                assertEquals(at, ((Class<?>) what).getName(), started.getComponent().getClassName());
                // Only row 0 carries openFrom set to openFromEdit; every other screen starts
                // without that extra.
                assertEquals(at, row == 0 ? "openFromEdit" : null, started.getStringExtra("openFrom"));
                // Launches the started screen from the captured intent, so it has to get through
                // setup with exactly what the editor sent.
                Robolectric.buildActivity((Class<? extends Activity>) what, started).setup();
                idle();
            } else {
                // Exactly one fragment must be attached, so every earlier row must have left none
                // behind; it is dismissed, the removal is run at once and closePanels resets the
                // editor before the next row.
                waitFor(at, () -> editor.getSupportFragmentManager().getFragments().size() == 1);
                Fragment open = editor.getSupportFragmentManager().getFragments().get(0);
                assertSame(at, what, open.getClass());
                ((DialogFragment) open).dismiss();
                editor.getSupportFragmentManager().executePendingTransactions();
                editor.closePanels();
            }
        }
    }

    @Test
    public void aToolScreensResultComesBackIntoTheEditor() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        tapRow(editor, 7);
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The editor shows the very object held in ImageHolder.bitmap, which is how a tool screen
        // hands its result back.
        assertSame(editor.photoEditorView.getCurrentBitmap(), ImageHolder.bitmap);
        Bitmap blurred = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ImageHolder.bitmap = blurred;
        // The tool's output is put in ImageHolder.bitmap before the RESULT_OK reply, whose intent
        // carries only a MESSAGE extra; the editor then shows that object.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        assertSame(blurred, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void nameOnlyToolsChangeThePhotoAsTheReadmeSays() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        // Unlocks the locked rows this test taps, including the filter row 12 used further down.
        SharedGalleryState.recentIds.addAll(Arrays.asList(1, 12, 18, 31));
        // Indexed by row number; 34 is the strip's row count.
        Bitmap[] result = new Bitmap[34];
        for (int row : new int[]{1, 18, 19, 23, 25, 26, 31, 32}) {
            // Each row starts from the same photo object, so results don't stack and newPhoto's
            // identity check works.
            editor.photoEditorView.setImageSource(photo);
            tapRow(editor, row);
            result[row] = newPhoto(editor, photo);
        }
        // profile: the middle square in a circle
        assertEquals(200, result[1].getWidth());
        // A transparent corner and a yellow centre: the square is cut to a circle.
        assertEquals(Color.TRANSPARENT, result[1].getPixel(2, 2));
        assertEquals(Color.YELLOW, result[1].getPixel(100, 100));
        // pixlab: blocks of 6 pixels (a fiftieth of 300)
        assertEquals(result[18].getPixel(96, 100), result[18].getPixel(101, 100));
        assertNotEquals(result[18].getPixel(95, 100), result[18].getPixel(102, 100));
        // overlay: a warm light from the top-left corner
        assertTrue(Color.green(result[19].getPixel(5, 5)) > 100);
        // The light fades before the far corner, which keeps the photo's own blue there.
        assertEquals(Color.BLUE, result[19].getPixel(295, 195));
        // sketch bg and splash bg: the centre in colour on a sketch / on grey
        assertTrue(white(result[23].getPixel(5, 5)));
        assertTrue(grey(result[31].getPixel(5, 5)) && !white(result[31].getPixel(5, 5)));
        assertEquals(Color.YELLOW, result[23].getPixel(150, 100));
        assertEquals(Color.YELLOW, result[31].getPixel(150, 100));
        // square, splash square, sketch square: the whole photo centred on a square blurred / grey / sketched copy
        for (int row : new int[]{25, 26, 32}) {
            // The photo keeps its full width and is centred vertically: if it is 300 by 200 it
            // starts at y 50, so square (10,100) shows photo (10,50), and y 20 lies in the band
            // filled by the background copy.
            assertEquals(300, result[row].getHeight());
            assertEquals(Color.RED, result[row].getPixel(10, 100));
        }
        assertFalse(grey(result[25].getPixel(150, 20)));
        assertTrue(grey(result[26].getPixel(150, 20)) && !white(result[26].getPixel(150, 20)));
        assertTrue(white(result[32].getPixel(20, 20)));
        // filter: the rule on the shown photo, its strength bar, done bakes it in
        Bitmap dull = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Blue starts exactly 20 above red, so passing needs the filter at strength 50 to widen
        // that gap before done bakes it in.
        dull.eraseColor(Color.rgb(90, 100, 110));
        editor.photoEditorView.setImageSource(dull);
        tapRow(editor, 12);
        waitFor("the filter bar", () -> editor.optionsLayout.getVisibility() == View.VISIBLE);
        editor.intensitySeekBar.setProgress(50);
        editor.findViewById(R.id.image_view_options_done).performClick();
        int filtered = editor.photoEditorView.getCurrentBitmap().getPixel(10, 10);
        assertTrue(Color.blue(filtered) - Color.red(filtered) > 20);
    }

    @Test
    public void adjustRowsRuleChangesTheShownPhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        tapRow(editor, 4);
        assertEquals(View.VISIBLE, editor.adjustPanel.getVisibility());
        editor.adjustSeekBar.setProgress(80);
        Bitmap[] shown = new Bitmap[1];
        // The assertion right after relies on the callback having run by the time getResultBitmap
        // returns; the array only lets the lambda write the result.
        editor.editorController.filterView.getResultBitmap(bitmap -> shown[0] = bitmap);
        assertTrue(Color.green(shown[0].getPixel(10, 10)) > 100);
        editor.findViewById(R.id.image_view_adjust_done).performClick();
        // Done must bake exactly the previewed pixel into the photo and return to the main strip.
        assertEquals(shown[0].getPixel(10, 10), editor.photoEditorView.getCurrentBitmap().getPixel(10, 10));
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());
    }

    @Test
    public void aStickerIsAddedMovedAndDeleted() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        tapRow(editor, 28);
        assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
        // First sticker of the first page's list; adding it also shows the alpha bar.
        tapItem(editor.stickerViewPager.getChildAt(0).findViewById(R.id.recycler_view_sticker), 0);
        assertEquals(1, editor.photoEditorView.getStickers().size());
        Sticker sticker = editor.photoEditorView.getStickers().get(0);
        assertEquals(View.VISIBLE, editor.alphaSeekBar.getVisibility());
        PointF start = new PointF(sticker.getCenter().x, sticker.getCenter().y);
        drag(editor.photoEditorView, start.x, start.y, start.x + 30, start.y + 10);
        // The sticker's centre follows the finger within half a pixel.
        assertEquals(start.x + 30, sticker.getCenter().x, 0.5);
        assertEquals(start.y + 10, sticker.getCenter().y, 0.5);
        editor.alphaSeekBar.setProgress(120);
        assertEquals(120, sticker.getAlpha());
        // getCorners gives four x,y pairs: the test taps pair 1 to flip, drags pair 3 to resize
        // and taps pair 0 to delete; the flip leaves the corners in place, so this array is still
        // valid for the resize.
        float[] corners = sticker.getCorners();
        drag(editor.photoEditorView, corners[2], corners[3], corners[2], corners[3]);
        assertTrue(sticker.flippedHorizontally);
        // Horizontal span from corner 0 to corner 3, which holds while the sticker is unrotated.
        float side = corners[6] - corners[0];
        drag(editor.photoEditorView, corners[6], corners[7], corners[6] + 20, corners[7] + 20);
        corners = sticker.getCorners();
        // Dragging the corner 20 out on both axes grows each side by 40, so the size changes about
        // the centre, not about the opposite corner.
        assertEquals(side + 40, corners[6] - corners[0], 0.5);
        assertEquals(side + 40, corners[7] - corners[1], 0.5);
        drag(editor.photoEditorView, corners[0], corners[1], corners[0], corners[1]);
        assertTrue(editor.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void aTextIsAddedThenEditedByDoubleTap() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        tapRow(editor, 29);
        assertEquals(View.VISIBLE, editor.textLayout.getVisibility());
        TextEditFragment textEditor = editor.textEditFragment;
        textEditor.textInput.setText("Hello");
        textEditor.colorTabButton.performClick();
        tapItem(textEditor.colorList, 3);
        // The expected colour comes from the same palette list the picker shows, index 3.
        int colour = Color.parseColor((String) ColorPalette.getColorList().get(3));
        textEditor.saveButton.performClick();
        idle();
        TextSticker text = (TextSticker) editor.photoEditorView.getStickers().get(0);
        assertEquals("Hello", text.textStyle.text);
        assertEquals(colour, text.textStyle.textColor);
        PointF at = text.getCenter();
        long t = SystemClock.uptimeMillis();
        // Two down-up pairs 120 ms apart at the sticker's centre make a double tap, which reopens
        // the text editor on that sticker and hides the sticker while editing.
        touch(editor.photoEditorView, MotionEvent.ACTION_DOWN, at.x, at.y, t);
        touch(editor.photoEditorView, MotionEvent.ACTION_UP, at.x, at.y, t + 50);
        touch(editor.photoEditorView, MotionEvent.ACTION_DOWN, at.x, at.y, t + 120);
        touch(editor.photoEditorView, MotionEvent.ACTION_UP, at.x, at.y, t + 170);
        idle();
        assertFalse(text.visible);
        // Read again because the editor may hold a new fragment instance for the edit.
        textEditor = editor.textEditFragment;
        assertEquals("Hello", textEditor.textInput.getText().toString());
        textEditor.textInput.setText("Hello again");
        textEditor.saveButton.performClick();
        idle();
        // Saving an edit replaces the sticker instead of adding one, and the chosen colour carries
        // over.
        assertEquals(1, editor.photoEditorView.getStickers().size());
        TextSticker edited = (TextSticker) editor.photoEditorView.getStickers().get(0);
        assertEquals("Hello again", edited.textStyle.text);
        assertEquals(colour, edited.textStyle.textColor);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        editor.findViewById(R.id.image_view_text_done).performClick();
        // Done draws the text into the photo, so the new bitmap differs in content.
        assertFalse(editor.photoEditorView.getCurrentBitmap().sameAs(before));
    }

    @Test
    public void paintDrawsInTheChosenColourAndSizeAndTheEraserRubsItOut() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        tapRow(editor, 9);
        assertEquals(View.VISIBLE, editor.paintLayout.getVisibility());
        RecyclerView colours = editor.colorRecyclerView;
        // The colour list is laid out so that the holder at position 2 exists to be clicked.
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1080, 100);
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.square_view).performClick();
        int colour = Color.parseColor((String) ((ColorAdapter) colours.getAdapter()).colors.get(2));
        float s = scale(editor);
        editor.sizeSeekBar.setProgress(30);
        // Two horizontal strokes given in bitmap coordinates and converted through s, at y 40 and
        // y 160.
        drag(editor.photoEditorView, 10 * s, 40 * s, 90 * s, 40 * s);
        drag(editor.photoEditorView, 10 * s, 160 * s, 90 * s, 160 * s);
        // The first tab icon switches to the eraser; the vertical stroke at x 50 from y 130 to 190
        // crosses only the lower line.
        editor.firstTabIcon.performClick();
        drag(editor.photoEditorView, 50 * s, 130 * s, 50 * s, 190 * s);
        editor.findViewById(R.id.image_view_paint_done).performClick();
        Bitmap painted = editor.photoEditorView.getCurrentBitmap();
        assertEquals(colour, painted.getPixel(50, 40));
        // The brush reaches 20 view pixels, or 20 / s bitmap pixels, from the stroke's centre:
        // with s at 3.6 that is about 5.6, so y 43 is still painted and y 49 shows the photo's
        // red.
        assertEquals(colour, painted.getPixel(50, Math.round(40 + 20 / s - 3)));
        assertEquals(Color.RED, painted.getPixel(50, Math.round(40 + 20 / s + 3)));
        assertEquals(colour, painted.getPixel(20, 160));
        // The erased crossing is back to the photo's red, while x 20, outside the eraser, keeps
        // the paint.
        assertEquals(Color.RED, painted.getPixel(50, 160));
    }
}
