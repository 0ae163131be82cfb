/*
 * Implements the overlay's color picker listener and only stores the ColorsView and
 * ColorOverlayView it is given, with no methods of its own.
 */
package app.edit;

import com.PeldaTro.village.ixvetec.ColorsView;

import app.cutout.ColorOverlayView;

public final class ColorPickerCallback implements ColorOverlayView.ColorPickerListener {
    public final ColorOverlayView colorPicker;
    public final ColorsView colorsView;

    public ColorPickerCallback(ColorsView colorsView, ColorOverlayView colorOverlayView) {
        this.colorsView = colorsView;
        this.colorPicker = colorOverlayView;
    }
}
