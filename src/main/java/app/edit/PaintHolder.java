/*
 * Bundles a black stroke paint and a gray fill paint, both 2 pixels wide, with an empty Path for
 * drawing an outlined, filled shape.
 */
package app.edit;

import android.graphics.Paint;
import android.graphics.Path;

public final class PaintHolder {
    public final Paint fillPaint;
    public final Path path;
    public final Paint strokePaint;

    public PaintHolder() {
        Paint paint = new Paint();
        this.strokePaint = paint;
        // -16777216 is opaque black, the value of Color.BLACK.
        paint.setColor(-16777216);
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        this.fillPaint = new Paint();
        // -7829368 is opaque gray, the value of Color.GRAY.
        this.fillPaint.setColor(-7829368);
        this.fillPaint.setStrokeWidth(2.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.path = new Path();
    }
}
