package layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One picture layer of a SplashSquareView, drawn through its own matrix.
 */
public abstract class Layer {
    public Matrix matrix = new Matrix();

    public abstract int getLayerKind();

    public abstract void draw(Canvas canvas);

    public abstract Layer adjust(int value);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void release();
}
