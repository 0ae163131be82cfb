/*
 * Drives the photo editor's tools and checks either the pixels of the bitmap each tool saves or
 * that closing a tool leaves the photo unchanged. Most tests open the editor, look up a tool
 * fragment by its tag, work its controls through the static helpers of ToolJobsTest and JobTest,
 * save, and read pixels of the result that savedInto returns. The expected colours assume a photo
 * that is red on the left and blue on the right; the flip, pan and border checks all sample on
 * either side of that edge. The last test saves nothing and instead checks the photo after the
 * adjust panel and the HSL tool are closed.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.views.MosaicView;

import app.mirror.CropFragment;
import app.mirror.FrameFragment;
import app.mirror.HslFragment;
import app.mirror.MirrorFragment;
import app.mirror.MosaicFragment;
import app.mirror.RatioFragment;

import static com.PeldaTro.village.ixvetec.ToolJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The rules and branches under the editor tools: styles, tabs, the free crop, undo/redo, closing without saving. */
public class ToolRulesTest extends JobTest {
    /** Drags a mirror pane by dx pixels. */
    static void pan(View pane, float dx) {
        touch(pane, MotionEvent.ACTION_DOWN, 50, 50);
        // The midpoint move splits the drag into two steps of dx / 2, so for dx = 40 the pane gets
        // moves to x 70 and then x 90, and the up comes at x 90.
        touch(pane, MotionEvent.ACTION_MOVE, 50 + dx / 2, 50);
        touch(pane, MotionEvent.ACTION_MOVE, 50 + dx, 50);
        touch(pane, MotionEvent.ACTION_UP, 50 + dx, 50);
        idle();
    }

    @Test
    public void cropFreeShapeAfterARatioCutsTheWholeFlippedPhoto() throws Exception {
        PhotoEditorActivity editor = editorRow(14);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        CropFragment crop = tool(editor, "CropFragment");
        tapItem(list(crop, R.id.recycler_view_ratio), 1); // 1:1
        // Going back to free after 1:1 must widen the frame again: a 1:1 frame left in place on
        // this 300 by 200 photo would cut only 200 by 200, so the size checks below prove the free
        // shape covers the whole photo.
        tapItem(list(crop, R.id.recycler_view_ratio), 0); // free again (10/10)
        click(crop, R.id.imageViewFlipH);
        click(crop, R.id.imageViewSaveCrop);
        Bitmap result = savedInto(editor, before);
        assertEquals(300, result.getWidth());
        assertEquals(200, result.getHeight());
        // The flip swapped the sides, so the left column is now blue and the right column red.
        assertEquals(Color.BLUE, result.getPixel(5, 5));
        assertEquals(Color.RED, result.getPixel(295, 5));
    }

    @Test
    public void mosaicUndoAndRedoTakeStrokesOffAndBack() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.mosaic);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        MosaicFragment mosaic = tool(editor, "MosaicFragment");
        MosaicView view = mosaic.mosaicView;
        // Undo and redo on empty stacks must do nothing, which the zero stroke count below checks.
        click(mosaic, R.id.imageViewUndo); // nothing to undo yet
        click(mosaic, R.id.imageViewRedo);
        assertEquals(0, view.strokes.size());
        dragRuler(mosaic.brushSizeBar, 300);
        // The strokes are given in photo pixels and scaled into view coordinates, taking the photo
        // as 300 px wide; with a 600 px wide view, scale is 2 and the first stroke runs from (200,
        // 20) to (400, 20).
        float scale = view.getWidth() / 300f;
        stroke(view, 100 * scale, 10 * scale, 200 * scale, 10 * scale);
        stroke(view, 100 * scale, 190 * scale, 200 * scale, 190 * scale);
        // Two undos take both strokes off, and the redo brings back only the first, the one at y
        // 10, while the second stays on the redo stack.
        click(mosaic, R.id.imageViewUndo);
        click(mosaic, R.id.imageViewUndo);
        click(mosaic, R.id.imageViewRedo);
        assertEquals(1, view.strokes.size());
        assertEquals(1, view.redoStack.size());
        // The expected colour is read from the blurred source before saving, so the stroke at y 10
        // must show the blurred pixel instead of the photo's own colour.
        int blurred = mosaic.blurredBitmap.getPixel(150, 10);
        click(mosaic, R.id.imageViewSaveMosaic);
        Bitmap result = savedInto(editor, before);
        assertColour(Color.red(blurred), Color.green(blurred), Color.blue(blurred), result.getPixel(150, 10));
        assertEquals(Color.BLUE, result.getPixel(150, 190)); // the undone stroke
    }

    /** Mirror style "T / B" after a pan of the top pane: the bottom pane follows as its mirror image. */
    @Test
    public void mirrorStackedStyleKeepsTheMirrorWhenPanned() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.mirr);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        MirrorFragment mirror = tool(editor, "MirrorFragment");
        // Item 2 of the style list is the stacked style that the test's own doc names "T / B".
        tapItem(list(mirror, R.id.recyclerViewMirror), 2);
        pan(mirror.dragLayout1, 40);
        click(mirror, R.id.imageViewSaveMirror);
        Bitmap result = savedInto(editor, before);
        // Rows 5 and height - 6 lie five pixels inside the top and bottom edges, so each check
        // lands in the matching row of the top pane and of its mirror.
        int bottom = result.getHeight() - 6;
        // the red | blue edge moved from x 160 to 200 in both panes
        assertEquals(Color.RED, result.getPixel(180, 5));
        assertEquals(Color.RED, result.getPixel(180, bottom));
        assertEquals(Color.BLUE, result.getPixel(220, 5));
        assertEquals(Color.BLUE, result.getPixel(220, bottom));
    }

    @Test
    public void mirrorFourPaneStyleMirrorsBothWaysWhenPanned() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.mirr);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        MirrorFragment mirror = tool(editor, "MirrorFragment");
        tapItem(list(mirror, R.id.recyclerViewMirror), 4);
        // Style 4 must show the third square layout, one of the extra panes the four-pane style
        // needs.
        assertEquals(View.VISIBLE, mirror.squareLayout3.getVisibility());
        pan(mirror.mirror4Layer1, 30);
        click(mirror, R.id.imageViewSaveMirror);
        Bitmap result = savedInto(editor, before);
        int right = result.getWidth() - 1, bottom = result.getHeight() - 1;
        // in each 160 px pane the edge moved from 80 to 110
        for (int[] p : new int[][]{{95, 5}, {right - 95, 5}, {95, bottom - 5}, {right - 95, bottom - 5}}) {
            assertEquals(Color.RED, result.getPixel(p[0], p[1]));
        }
        // x 125 is past the moved edge, so it stays blue, and the bottom-right point checks the
        // diagonally mirrored pane.
        assertEquals(Color.BLUE, result.getPixel(125, 5));
        assertEquals(Color.BLUE, result.getPixel(right - 125, bottom - 5));
    }

    @Test
    public void frameGradientTabBordersWithTheGradient() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.fram);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        FrameFragment frame = tool(editor, "FrameFragment");
        // The gradient tab must hide the solid colour list and show the gradient indicator in its
        // place.
        click(frame, R.id.relativeLayoutGradient);
        assertEquals(View.GONE, frame.colorList.getVisibility());
        assertEquals(View.VISIBLE, frame.gradientIndicator.getVisibility());
        tapItem(frame.gradientList, 0); // 0xFF9A9E to 0xFAD0C4, top left to bottom right
        dragRuler(frame.seekBar, 80);
        click(frame, R.id.imageViewSaveFrame);
        Bitmap result = savedInto(editor, before);
        // The gradient runs from corner to corner, so the top-left and bottom-right pixels of the
        // saved bitmap are expected to be its two end colours.
        assertColour(0xFF, 0x9A, 0x9E, result.getPixel(0, 0));
        assertColour(0xFA, 0xD0, 0xC4, result.getPixel(result.getWidth() - 1, result.getHeight() - 1));
    }

    @Test
    public void ratioPaddingAndBorderFrameThePhotoOnTheBlurredCanvas() throws Exception {
        PhotoEditorActivity editor = editorRow(27);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        RatioFragment ratio = tool(editor, "RatioFragment");
        ((SeekBar) ratio.getView().findViewById(R.id.seekbarPadding)).setProgress(20);
        // The label next to the padding bar must follow the bar's progress.
        assertEquals("20", ((TextView) ratio.getView().findViewById(R.id.textViewValue)).getText().toString());
        click(ratio, R.id.imageViewBorder);
        tapItem(list(ratio, R.id.recycler_vew_border), 4); // 8 dp white border
        // The preview is measured again after the border is chosen, and its bounds are read before
        // saving because the saved bitmap is checked at those coordinates.
        idle();
        View photo = ratio.previewView;
        click(ratio, R.id.image_view_save);
        Bitmap result = savedInto(editor, before);
        int y = photo.getTop() + photo.getHeight() / 2;
        // Three pixels in from the preview's left edge is inside the white border, and twelve
        // pixels in is past it, on the red photo.
        assertEquals(Color.WHITE, result.getPixel(photo.getLeft() + 3, y));
        assertEquals(Color.RED, result.getPixel(photo.getLeft() + 12, y));
        // Three pixels left of the preview lies on the blurred copy of the photo that fills the
        // canvas, which is still red at the photo's left side.
        assertColour(255, 0, 0, result.getPixel(photo.getLeft() - 3, y)); // the blurred photo behind
    }

    @Test
    public void closingAdjustOrHslKeepsThePhotoAsItWas() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.adjust);
        waitFor("the adjust panel", () -> editor.adjustPanel.getVisibility() == View.VISIBLE);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        // The bar is moved to 90 and the panel is then closed without saving, so the pixel must
        // stay the photo's plain red.
        editor.adjustSeekBar.setProgress(90);
        editor.findViewById(R.id.image_view_adjust_close).performClick();
        idle();
        assertEquals(View.GONE, editor.adjustPanel.getVisibility());
        assertEquals(Color.RED, editor.photoEditorView.getFinalBitmap().getPixel(10, 10));

        tapRow(editor, 20);
        // The tag is looked up with this exact spelling, and the removal check below uses the same
        // tag.
        HslFragment hsl = tool(editor, "HSlFragment");
        hsl.hueSeekBar.setProgress(0);
        click(hsl, R.id.image_view_close);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("HSlFragment"));
        // assertSame requires the very same Bitmap instance, not just equal pixels, so the HSL
        // tool must not have replaced the editor's current bitmap.
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
    }
}
