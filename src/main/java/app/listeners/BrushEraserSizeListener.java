/*
 * Seek bar listener for the eraser size. Each progress change passes the raw value to the editor's
 * brush view and shows it in a label. On release, the brush view is switched to clearing strokes
 * that use its eraser size.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.SeekBar;

import app.editor.BrushView;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class BrushEraserSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final PhotoEditorActivity editor;

    public BrushEraserSizeListener(PhotoEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushView brushView = editor.editorController.brushView;
        // The brush view may be absent; the label is still updated in that case.
        if (brushView != null) {
            brushView.setBrushEraserSize(progress);
        }
        editor.eraserSizeText.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        BrushView brushView = editor.editorController.brushView;
        if (brushView != null) {
            // Switch the brush view into erasing with the eraser size
            brushView.drawingEnabled = true;
            brushView.drawMode = 4;
            // The stroke width comes from eraserSize as set during the drag. CLEAR then makes each
            // stroke wipe pixels to transparent.
            brushView.paint.setStrokeWidth(brushView.eraserSize);
            brushView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }
}
