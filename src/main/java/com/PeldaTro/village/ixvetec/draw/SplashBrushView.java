package com.PeldaTro.village.ixvetec.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import brush.BrushState;

/**
 * Preview of the splash brush: a circle of the brush size, drawn with the state's paint (filled,
 * or as a ring when brushWeight is set).
 */
public class SplashBrushView extends View {
    public boolean brushWeight = false;
    public final BrushState state = new BrushState();
    public float radius = 0;

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the brush size (a diameter). */
    public void setShapeRadiusRatio(float size) {
        radius = size / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0) {
            state.paint.setStyle(brushWeight ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(radius, Math.min(getWidth(), getHeight()) / 2f), state.paint);
        }
    }
}
