package app.editor;

import com.PeldaTro.village.ixvetec.Editor.PhotoEditorView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The editor's handle on the two layers of its photo view that the tools drive: the paint brush
 * and the GL view that applies colour filter rules.
 */
public class ImageEditor {
    public final BrushView brushView;
    public final ImageGLSurfaceView filterView;

    public ImageEditor(PhotoEditorView photoEditorView) {
        this.brushView = photoEditorView.getBrushDrawingView();
        this.filterView = photoEditorView.getGLSurfaceView();
    }

    /** While enabled, touches on the photo paint instead of moving stickers. */
    public void setDrawingEnabled(boolean enabled) {
        brushView.drawingEnabled = enabled;
    }
}
