/*
 * A Layer that draws two bitmaps through the layer's matrix: the first with XOR blending, which
 * clears pixels where it overlaps opaque content already on the canvas, then the second with
 * normal source-over blending on top. Width is taken from the first bitmap and height from the
 * second. release() recycles both bitmaps and sets them and the paints to null, after which draw
 * and the size getters would dereference null.
 */
package app.ixvetec.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import layer.Layer;

public final class XorMaskLayer extends Layer {
    public Paint xorPaint;
    public Paint srcOverPaint;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;

    public XorMaskLayer(Bitmap bitmap, Bitmap bitmap2) {
        Paint paint = new Paint();
        this.xorPaint = paint;
        paint.setDither(true);
        this.xorPaint.setAntiAlias(true);
        // XOR keeps only the parts of source and destination that do not overlap, so the draw
        // order in draw matters.
        this.xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        Paint paint2 = new Paint();
        this.srcOverPaint = paint2;
        paint2.setDither(true);
        this.srcOverPaint.setAntiAlias(true);
        this.srcOverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.firstBitmap = bitmap;
        this.secondBitmap = bitmap2;
    }

    @Override // layer.Layer
    public final int getLayerKind() {
        // Every instance reports kind 1.
        return 1;
    }

    @Override // layer.Layer
    public final void draw(Canvas canvas) {
        canvas.drawBitmap(this.firstBitmap, this.matrix, this.xorPaint);
        canvas.drawBitmap(this.secondBitmap, this.matrix, this.srcOverPaint);
    }

    /**
     * The value is ignored and the same layer is returned unchanged.
     */
    @Override // layer.Layer
    public final Layer adjust(int value) {
        return this;
    }

    @Override // layer.Layer
    public final int getHeight() {
        return this.secondBitmap.getHeight();
    }

    @Override // layer.Layer
    public final void release() {
        this.xorPaint = null;
        this.srcOverPaint = null;
        Bitmap bitmap = this.firstBitmap;
        // The null checks let release() run a second time without failing.
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.firstBitmap = null;
        Bitmap bitmap2 = this.secondBitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        this.secondBitmap = null;
    }

    @Override // layer.Layer
    public final int getWidth() {
        return this.firstBitmap.getWidth();
    }
}
