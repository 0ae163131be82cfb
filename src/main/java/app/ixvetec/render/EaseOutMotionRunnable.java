/*
 * Animates the view toward the offset (targetX, targetY) over 300 ms with a cubic ease-out, one
 * step each time the runnable is posted to the host view. Each run works out where the curve
 * should be now and moves the view only by the difference from currentX/currentY, so the steps add
 * up to the whole offset. After the last step it asks the view for a correction rectangle from its
 * display matrix and applies that shift if it is not zero.
 */
package app.ixvetec.render;

import android.graphics.RectF;

import com.PeldaTro.village.ixvetec.views.MotionView;

public final class EaseOutMotionRunnable implements Runnable {
    public final TransformableView view;
    public final double durationMs;
    public final long startTime;
    public final double targetX;
    public final double targetY;
    public double currentX;
    public double currentY;

    public EaseOutMotionRunnable(MotionView motionView, long startTime, double targetX, double targetY) {
        this.view = motionView;
        this.durationMs = 300.0d;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.currentX = 0.0d;
        this.currentY = 0.0d;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Elapsed time is capped at the duration, so a late final frame still lands exactly on t =
        // 1.
        double min = Math.min(this.durationMs, System.currentTimeMillis() - this.startTime);
        TransformableView motionView = this.view;
        double duration = this.durationMs;
        // Cubic ease-out: 1 + (t - 1)^3, scaled by the target offset.
        motionView.interpolator.getClass();
        double progressX = min / duration;
        // At 150 ms, t = 0.5, (0.5 - 1)^3 + 1 = 0.875, so the view sits at 87.5% of targetX; at
        // 300 ms or later the factor is 1.
        double nextX = 0.0d + (((progressX - 1.0d) * ((progressX - 1.0d) * (progressX - 1.0d))) + 1.0d) * this.targetX;
        motionView.interpolator.getClass();
        double progressY = min / duration;
        double nextY = 0.0d + (((progressY - 1.0d) * ((progressY - 1.0d) * (progressY - 1.0d))) + 1.0d) * this.targetY;
        motionView.translateBy(nextX - this.currentX, nextY - this.currentY);
        this.currentX = nextX;
        this.currentY = nextY;
        // The runnable re-posts itself until the full duration has passed; each post gives one
        // more frame.
        if (min < this.durationMs) {
            motionView.hostView.post(this);
            return;
        }
        RectF correction = motionView.getCorrectionRect(motionView.displayMatrix);
        if (correction.left == 0.0f && correction.top == 0.0f) {
            return;
        }
        motionView.translateBy(correction.left, correction.top);
    }
}
