package drawing;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One brush stroke of the splash screen, in image coordinates.
 */
public final class Stroke {
    public final ArrayList<PointF> points;

    public Stroke(ArrayList<PointF> points) {
        this.points = points;
    }
}
