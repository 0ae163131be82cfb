/*
 * Seek bar listener that sets the editor's brush size to the progress plus 10 and shows the
 * unshifted progress in the size label.
 */
package app.listeners;

import android.widget.SeekBar;

import app.editor.BrushView;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final PhotoEditorActivity editor;

    public BrushSizeListener(PhotoEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushView brushView = editor.editorController.brushView;
        if (brushView != null) {
            // The offset keeps a minimum size: progress 0 gives size 10, and progress 25 gives 35,
            // while the label shows 0 and 25.
            brushView.setBrushSize(progress + 10);
        }
        editor.brushSizeText.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
