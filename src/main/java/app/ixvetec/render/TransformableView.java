package app.ixvetec.render;

import android.animation.TimeInterpolator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Moves the picture of an ImageView through a display matrix.
 */
public class TransformableView {
    /**
     * Cubic ease-out, 1 + (t - 1)^3; EaseOutMotionRunnable computes the same curve inline.
     */
    public final TimeInterpolator interpolator = t -> (t - 1f) * (t - 1f) * (t - 1f) + 1f;
    public final ImageView hostView;
    public final Matrix displayMatrix = new Matrix();

    public TransformableView(ImageView hostView) {
        this.hostView = hostView;
        hostView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void translateBy(double dx, double dy) {
        displayMatrix.postTranslate((float) dx, (float) dy);
        hostView.setImageMatrix(displayMatrix);
    }

    /**
     * The move (left, top) that brings the picture back: centred on an axis where it is smaller
     * than the view, edge to edge where it is larger.
     */
    public RectF getCorrectionRect(Matrix matrix) {
        Drawable drawable = hostView.getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return new RectF(correction(rect.left, rect.right, hostView.getWidth()), correction(rect.top, rect.bottom, hostView.getHeight()), 0, 0);
    }

    private static float correction(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0f;
    }
}
