package app.edit;

import android.graphics.Canvas;

/**
 * Canvas item drawn under its matrix m. Both o() and m() always return 0.
 */
public final class MatrixCanvasItem extends g3.e_2 {

    @Override
    public final int o() {
        return 0;
    }

    @Override
    public final void p() {
    }

    @Override
    public final void c(Canvas canvas) {
        canvas.save();
        canvas.concat(m);
        throw null;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final int f() { throw null; }

    @Override
    public final g3.e_2 q(int i) { throw null; }
}
