/*
 * Operation listener for a ColorOverlayView that keeps references to that overlay and to the
 * ColorsView1 screen holding it, both fixed at construction.
 */
package app.edit;

import app.cutout.ColorOverlayView;

import com.PeldaTro.village.ixvetec.ColorsView1;

public final class ColorsViewListener implements ColorOverlayView.OperationListener {
    public final ColorOverlayView colorsListener;
    public final ColorsView1 view;

    public ColorsViewListener(ColorsView1 colorsView, ColorOverlayView editableView) {
        view = colorsView;
        colorsListener = editableView;
    }
}
