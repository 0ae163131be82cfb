package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One item on a StickerView: drawn under its matrix, which the view changes when the item is
 * moved, scaled or rotated.
 */
public abstract class BaseSticker {
    public final Matrix matrix = new Matrix();
    public final PointF center = new PointF();
    public boolean visible = true;
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    public int id;
    /** Reach of the item in pixels; the body tool deforms within it. */
    public int radius;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getAlpha();

    public abstract BaseSticker setAlpha(int alpha);

    public abstract void release();

    public int getId() {
        return id;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    /** The item's centre where its matrix puts it on the view. */
    public PointF getCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        center.set(point[0], point[1]);
        return center;
    }

    /** Corners on the view: left-top, right-top, left-bottom, right-bottom, as x, y pairs. */
    public float[] getCorners() {
        float w = getWidth(), h = getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
