/*
 * Opens each editing tool of PhotoEditorActivity on the user's photo, works it through its views
 * (rulers, colour lists, strokes and seek bars) and checks pixels of the picture it saves back
 * into the editor. Tools are found by fragment tag once they are laid out. savedInto then waits
 * for the editor's current bitmap to become a different object, so the assertions read the saved
 * result and not the picture from before. Touches are single MotionEvents whose down and event
 * times are equal, and each is recycled after dispatch.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import app.colorpicker.ColorAdapter3;
import app.mirror.BeautyDialog;
import app.mirror.CropFragment;
import app.mirror.FrameFragment;
import app.mirror.HslFragment;
import app.mirror.MirrorFragment;
import app.mirror.MosaicFragment;
import app.mirror.RatioFragment;
import com.PeldaTro.village.ixvetec.views.MosaicView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * JobTest supplies the launch and wait helpers these tests build on.
 */
public class ToolJobsTest extends JobTest {
    /** The tool dialog the editor opened, once its views are laid out. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tool(PhotoEditorActivity editor, String tag) throws InterruptedException {
        // Waits until the fragment exists, has a view, and that view has a non-zero width, meaning
        // it has been laid out. The cast to F is unchecked, so a wrong type surfaces where the
        // caller assigns the result.
        waitFor(tag, () -> {
            Fragment f = editor.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && f.getView().getWidth() > 0;
        });
        return (F) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits for a tool's save to put a new picture into the editor, and returns it. */
    static Bitmap savedInto(PhotoEditorActivity editor, Bitmap before) throws InterruptedException {
        // The comparison is by reference. The tool must install a new Bitmap object, so changing
        // before in place would never end the wait.
        waitFor("the result in the editor", () -> editor.photoEditorView.getCurrentBitmap() != before);
        return editor.photoEditorView.getCurrentBitmap();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so a view must not keep a reference to it.
        event.recycle();
    }

    /** Taps a tool-strip row, scrolling to it first (JobTest.tapItem's measure then lays the scroll out). */
    static void tapRow(PhotoEditorActivity editor, int row) {
        // Scrolling first brings a far row, such as 27, into the laid-out range before tapItem
        // looks for it.
        editor.toolsRecycler.scrollToPosition(row);
        tapItem(editor.toolsRecycler, row);
    }

    /** The editor on the user's photo (Edit photo card) with the tool-strip row tapped. */
    static PhotoEditorActivity editorRow(int row) throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        tapRow(editor, row);
        return editor;
    }

    static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    /** Drags a ruler (DegreeSeekBar) leftwards by dx pixels: the value grows by dx / 8dp. */
    static void dragRuler(View ruler, float dx) {
        // The touch starts at x 310 and ends dx further left. As a worked number, the body test
        // drags 40 and expects the radius to grow by 10.
        touch(ruler, MotionEvent.ACTION_DOWN, 310, 10);
        touch(ruler, MotionEvent.ACTION_MOVE, 310 - dx, 10);
        touch(ruler, MotionEvent.ACTION_UP, 310 - dx, 10);
        idle();
    }

    /** A finger stroke across a view from (x1, y1) to (x2, y2). */
    static void stroke(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        // One move in the middle plus one at the end, so the view sees a path and not a single
        // jump.
        touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
        idle();
    }

    static void assertColour(int r, int g, int b, int pixel) {
        String message = "expected " + r + "," + g + "," + b + " got " + Integer.toHexString(pixel);
        // Each colour channel may be off by up to 3 levels, which absorbs rounding in colour
        // matrices and blurs. Alpha is not compared.
        assertTrue(message, Math.abs(Color.red(pixel) - r) <= 3 && Math.abs(Color.green(pixel) - g) <= 3 && Math.abs(Color.blue(pixel) - b) <= 3);
    }

    @Test
    public void mirrorCardMirrorsThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.mirr);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        MirrorFragment mirror = tool(editor, "MirrorFragment");
        click(mirror, R.id.imageViewSaveMirror);
        Bitmap result = savedInto(editor, before);
        // each half shows the photo's middle (red | blue), the right half mirrored (blue | red)
        int w = result.getWidth();
        assertEquals(Color.RED, result.getPixel(5, 10));
        assertEquals(Color.BLUE, result.getPixel(w / 2 - 5, 10));
        assertEquals(Color.BLUE, result.getPixel(w / 2 + 5, 10));
        assertEquals(Color.RED, result.getPixel(w - 6, 10));
    }

    @Test
    public void frameCardPutsAColouredBorderAroundThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.fram);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        FrameFragment frame = tool(editor, "FrameFragment");
        // Widens the border by dragging the ruler 80 pixels.
        dragRuler(frame.seekBar, 80);
        RecyclerView colours = list(frame, R.id.recyclerViewColor);
        tapItem(colours, 3);
        // The expected colour is read from the adapter's list, so the palette is not hard-coded
        // here. The corner and the right edge must show it, while the centre shows the photo's
        // yellow.
        int colour = ((ColorAdapter3) colours.getAdapter()).colors.get(3);
        click(frame, R.id.imageViewSaveFrame);
        Bitmap result = savedInto(editor, before);
        assertEquals(colour, result.getPixel(2, 2));
        assertEquals(colour, result.getPixel(result.getWidth() - 3, result.getHeight() / 2));
        assertEquals(Color.YELLOW, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void mosaicCardStrokesRevealTheBlurredCopy() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.mosaic);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        MosaicFragment mosaic = tool(editor, "MosaicFragment");
        // Drags the brush-size ruler 300 pixels before stroking.
        dragRuler(mosaic.brushSizeBar, 300);
        MosaicView view = mosaic.mosaicView;
        // scale maps the 300-wide picture onto the view's pixels, so the stroke and the sample
        // land on picture row 10.
        float scale = view.getWidth() / 300f;
        // along the top, across the red | blue edge, which the blur turns purple
        stroke(view, 100 * scale, 10 * scale, 200 * scale, 10 * scale);
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        assertTrue(Color.alpha(shown.getPixel(Math.round(150 * scale), Math.round(10 * scale))) < 8); // the photo cut away
        // The blurred copy is sampled before the save. The saved pixel must match it within
        // assertColour's tolerance, while (150, 190) and (10, 150), away from the stroke, keep the
        // photo's colours.
        int blurred = mosaic.blurredBitmap.getPixel(150, 10);
        click(mosaic, R.id.imageViewSaveMosaic);
        Bitmap result = savedInto(editor, before);
        assertColour(Color.red(blurred), Color.green(blurred), Color.blue(blurred), result.getPixel(150, 10));
        assertNotEquals(Color.BLUE, result.getPixel(150, 10));
        assertEquals(Color.BLUE, result.getPixel(150, 190));
        assertEquals(Color.RED, result.getPixel(10, 150));
    }

    @Test
    public void bodyCardHandlesRunAndSaveReturnsThePicture() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.body);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        BeautyDialog body = tool(editor, "BeautyDialog");
        click(body, R.id.relativeLayoutHips);
        // A loading layout shows while the hip handle is prepared. The ruler and the single
        // sticker are checked only after it is gone.
        waitFor("the hip handle", () -> body.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, body.degreeSeekBar.getVisibility());
        assertEquals(1, body.editorView.getStickers().size());
        int radius = body.editorView.getHandlingSticker().getRadius();
        dragRuler(body.degreeSeekBar, 40);
        // A 40-pixel ruler drag grows the handle's radius by exactly 10.
        assertEquals(radius + 10, body.editorView.getHandlingSticker().getRadius());
        assertNotNull(body.deformFilter);
        click(body, R.id.image_view_save);
        Bitmap result = savedInto(editor, before);
        // the deform stand-in leaves the picture as it is
        assertEquals(300, result.getWidth());
        assertEquals(Color.RED, result.getPixel(10, 10));
        waitFor("the body tool closed", () -> editor.getSupportFragmentManager().findFragmentByTag("BeautyDialog") == null);
    }

    @Test
    public void adjustCardRowsChangeThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.adjust);
        waitFor("the adjust panel", () -> editor.adjustPanel.getVisibility() == View.VISIBLE);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        editor.adjustSeekBar.setProgress(75); // brightness (first row) +0.5
        // Row 2 selects saturation for the seek bar, while the brightness set earlier stays part
        // of the same adjustment.
        tapItem(editor.adjustRecycler, 2);
        editor.adjustSeekBar.setProgress(0); // saturation 0
        editor.findViewById(R.id.image_view_adjust_done).performClick();
        Bitmap result = savedInto(editor, before);
        // one matrix: red + 127.5 on every channel (unclipped), then the grey of that
        assertColour(182, 182, 182, result.getPixel(10, 10));
        // After Done the main tools are visible again.
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());
    }

    @Test
    public void cropRowCutsTheFrameOfTheRotatedPhoto() throws Exception {
        // Row 14 of the tool strip opens the crop tool.
        PhotoEditorActivity editor = editorRow(14);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        CropFragment crop = tool(editor, "CropFragment");
        click(crop, R.id.imageViewRotateRight);
        tapItem(list(crop, R.id.recycler_view_ratio), 1); // 1:1
        click(crop, R.id.imageViewSaveCrop);
        Bitmap result = savedInto(editor, before);
        // turned right the red half is on top; the square is the middle 200 of its 300 rows
        assertEquals(200, result.getWidth());
        assertEquals(200, result.getHeight());
        assertEquals(Color.RED, result.getPixel(5, 5));
        assertEquals(Color.BLUE, result.getPixel(5, 195));
        assertEquals(Color.YELLOW, result.getPixel(100, 100));
    }

    @Test
    public void ratioRowPutsThePhotoOnACanvasOfTheRatio() throws Exception {
        // Row 27 opens the ratio tool. Item 3 of its colour list becomes the canvas fill around
        // the photo.
        PhotoEditorActivity editor = editorRow(27);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        RatioFragment ratio = tool(editor, "RatioFragment");
        tapItem(list(ratio, R.id.recycler_view_ratio), 8); // 16:9
        click(ratio, R.id.imageViewColor);
        RecyclerView colours = list(ratio, R.id.recycler_view_color);
        tapItem(colours, 3);
        int colour = ((ColorAdapter3) colours.getAdapter()).colors.get(3);
        click(ratio, R.id.image_view_save);
        Bitmap result = savedInto(editor, before);
        // Width over height must be 16/9 within 0.02, which leaves room for the size being rounded
        // to whole pixels.
        assertEquals(16 / 9f, result.getWidth() / (float) result.getHeight(), 0.02f);
        assertEquals(colour, result.getPixel(2, result.getHeight() / 2));
        assertEquals(Color.YELLOW, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void hslRowTurnsHueLightnessThenSaturation() throws Exception {
        // Row 20 opens the HSL tool, registered under the tag HSlFragment exactly as spelled.
        PhotoEditorActivity editor = editorRow(20);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        HslFragment hsl = tool(editor, "HSlFragment");
        hsl.hueSeekBar.setProgress(0); // -180 degrees: red turns cyan
        hsl.lightnessSeekBar.setProgress(50); // half way to black
        // Before the save, the sliders change the preview only through its colour filter.
        assertNotNull(hsl.previewImage.getColorFilter());
        click(hsl, R.id.image_view_save);
        Bitmap turned = savedInto(editor, before);
        assertColour(0, 55, 55, turned.getPixel(10, 10));

        // The tool is opened a second time on the turned picture, so the saturation change stacks
        // on top of that saved result. This is why savedInto waits against turned.
        tapRow(editor, 20);
        HslFragment again = tool(editor, "HSlFragment");
        again.saturationSeekBar.setProgress(0);
        click(again, R.id.image_view_save);
        Bitmap grey = savedInto(editor, turned);
        int pixel = grey.getPixel(10, 10);
        // Saturation 0 must leave equal red, green and blue.
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }
}
