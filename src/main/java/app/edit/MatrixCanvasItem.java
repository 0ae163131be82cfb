/*
 * A sticker.BaseSticker whose release holds nothing to free, and whose draw saves the canvas and
 * applies the inherited matrix first.
 */
package app.edit;

import android.graphics.Canvas;

/**
 * Canvas item drawn under its matrix. Both getWidth() and getHeight() always return 0.
 */
public final class MatrixCanvasItem extends sticker.BaseSticker {

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // concat multiplies this item's matrix into the canvas's current transform rather than
        // replacing it.
        canvas.concat(matrix);
        throw null;
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final int getAlpha() { throw null; }

    @Override
    public final sticker.BaseSticker setAlpha(int i) { throw null; }
}
