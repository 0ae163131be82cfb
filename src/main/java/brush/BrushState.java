package brush;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The paint of the splash brush preview; SplashActivity sets its alpha from the opacity bar.
 */
public final class BrushState {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushState() {
        paint.setColor(Color.parseColor("#E91E63"));
    }
}
