/*
 * Wraps a drawable whose intrinsic size is the sticker's size; drawing applies the inherited
 * matrix, then any flips, then the stored alpha.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed on a StickerView.
 */
public class Sticker extends BaseSticker {
    public Drawable drawable;
    public int alpha = 255;

    public Sticker(Context context, int id, Drawable drawable) {
        this.id = id;
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            // Reach is half the shorter side: a 200 by 100 drawable gets 50.
            this.radius = Math.min(getWidth(), getHeight()) / 2;
        }
    }

    /**
     * For callers with no id or context; the id stays 0.
     */
    public Sticker(Drawable drawable) {
        this(null, 0, drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Scaling by -1 about the drawable's own centre mirrors the sticker in place instead of
        // moving it off its spot.
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public void release() {
        drawable = null;
    }
}
