/*
 * Computes the signed angle in degrees from the first vector's direction to the second's, in the
 * range -360 to 360. Both arguments are normalized in place, so the caller's vectors change, and a
 * zero-length vector gives NaN.
 */
package app.edit;

import android.graphics.PointF;

public final class AngleVector extends PointF {

    public static float angleBetween(AngleVector first, AngleVector second) {
        float sqrt = (float) Math.sqrt((double) ((first.x * first.x) + (first.y * first.y)));
        first.x /= sqrt;
        first.y /= sqrt;
        sqrt = (float) Math.sqrt((double) ((second.x * second.x) + (second.y * second.y)));
        second.x /= sqrt;
        second.y /= sqrt;
        // radians to degrees
        return (float) ((Math.atan2((double) second.y, (double) second.x) - Math.atan2((double) first.y, (double) first.x)) * 57.29577951308232);
    }
}
