package com.PeldaTro.village.ixvetec.mirror;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One pane of the mirror: its child image is panned and zoomed by the user. Panes share the same
 * pan/zoom values and each shows them through its own flip, so a flipped pane moves as a mirror
 * image of its partner. The flips start from the child's scaleX/scaleY sign in the layout. At
 * scale 1 the child's image (fitted into the pane) is enlarged just enough to cover the pane.
 */
public class Mirror3D_2Layer extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    public float scale = 1f, offsetX, offsetY;
    public boolean flipX, flipY;
    private float cover = 1f, lastX, lastY;
    private int lastPointerCount;

    public Mirror3D_2Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        if (child != null) {
            flipX = child.getScaleX() < 0;
            flipY = child.getScaleY() < 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View child = getChildAt(0);
        Drawable drawable = child instanceof ImageView ? ((ImageView) child).getDrawable() : null;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            float scaleX = getWidth() / (float) drawable.getIntrinsicWidth(), scaleY = getHeight() / (float) drawable.getIntrinsicHeight();
            cover = Math.max(scaleX, scaleY) / Math.min(scaleX, scaleY);
            apply();
        }
    }

    public void reset() {
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
        apply();
    }

    public void setFlip(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
        apply();
    }

    /** Takes the pan and zoom of the pane the user is moving. */
    public void follow(Mirror3D_2Layer leader) {
        scale = leader.scale;
        offsetX = leader.offsetX;
        offsetY = leader.offsetY;
        apply();
    }

    public void apply() {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        child.setScaleX((flipX ? -scale : scale) * cover);
        child.setScaleY((flipY ? -scale : scale) * cover);
        child.setTranslationX(flipX ? -offsetX : offsetX);
        child.setTranslationY(flipY ? -offsetY : offsetY);
    }

    /** One finger pans, two fingers zoom (through detector, whose listener is a pane). */
    public void handleTouch(MotionEvent event, ScaleGestureDetector detector) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && lastPointerCount == 1 && !detector.isInProgress()) {
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            apply();
        }
        lastX = event.getX();
        lastY = event.getY();
        lastPointerCount = action == MotionEvent.ACTION_POINTER_UP ? 0 : event.getPointerCount();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale = Math.max(0.5f, Math.min(5f, scale * detector.getScaleFactor()));
        apply();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
