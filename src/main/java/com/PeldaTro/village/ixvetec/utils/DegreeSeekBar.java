/*
 * Horizontal ruler slider whose integer value, current, is kept within min..max by
 * setCurrentDegrees. onTouchEvent turns drag distance into whole steps of spacing pixels and
 * carries the leftover into the next move. It reports start, each change and end to the optional
 * ScrollListener. onDraw places one dot per value, offset from the centre mark by its distance
 * from current, so the ruler appears to slide as the value changes.
 */
package com.PeldaTro.village.ixvetec.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler slider: dragging the ruler moves the value under the centre mark, one unit
 * per tick. The range is 0..100 until setRange is called.
 */
public class DegreeSeekBar extends View {
    public interface ScrollListener {
        void onScrollStart(View view, int value);

        void onScroll(View view, int previous, int value);

        void onScrollEnd(View view, int value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing, textSize;
    /**
     * current starts at 0, already inside the default range.
     */
    private int min = 0, max = 100, current;
    private int textColor = Color.GRAY, centerTextColor = Color.BLACK, pointColor = Color.GRAY;
    /**
     * dragged holds pixels moved but not yet turned into a step.
     */
    private float lastX, dragged;
    private ScrollListener listener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Ticks sit 8 dp apart, so one unit of value takes 8 dp of drag.
        spacing = 8 * density;
        textSize = 12 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    public void setRange(int max) {
        setRange(0, max);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Re-clamps the current value into the new range.
        setCurrentDegrees(current);
    }

    /** Moves the ruler without telling the listener. */
    public void setCurrentDegrees(int value) {
        current = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setScrollingListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragged = 0;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onScrollStart(this, current);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragging to the left brings higher values under the centre mark
                dragged += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero: with spacing 16, a drag of 40 gives 2 steps and
                // leaves 8 in dragged, and -40 gives -2 and leaves -8.
                int steps = (int) (dragged / spacing);
                if (steps != 0) {
                    dragged -= steps * spacing;
                    int previous = current;
                    setCurrentDegrees(current + steps);
                    // No onScroll when the clamp at an end left the value unchanged.
                    if (listener != null && current != previous) {
                        listener.onScroll(this, previous, current);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollEnd(this, current);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f, lineY = getHeight() * 0.75f;
        paint.setTextSize(textSize);
        for (int value = min; value <= max; value++) {
            float x = centerX + (value - current) * spacing;
            // Values whose tick falls outside the view are skipped, though the loop still walks
            // the whole range.
            if (x < 0 || x > getWidth()) {
                continue;
            }
            paint.setColor(pointColor);
            // Every fifth tick is drawn twice as large.
            canvas.drawCircle(x, lineY, value % 5 == 0 ? spacing / 4 : spacing / 8, paint);
            // Labels every tenth value, except within three ticks of the centre, where the larger
            // current value is drawn.
            if (value % 10 == 0 && Math.abs(x - centerX) > 3 * spacing) {
                paint.setColor(textColor);
                canvas.drawText(String.valueOf(value), x, lineY - spacing, paint);
            }
        }
        paint.setColor(centerTextColor);
        canvas.drawRect(centerX - spacing / 8, lineY - spacing / 2, centerX + spacing / 8, lineY + spacing / 2, paint);
        paint.setTextSize(textSize * 1.4f);
        canvas.drawText(String.valueOf(current), centerX, lineY - spacing, paint);
    }
}
