package app.edit;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import sticker.Sticker;
import sticker.StickerIconEvent;
import sticker.StickerView;

/**
 * Sticker that keeps a drawable with its index and label. Touch callbacks onActionDown, onActionMove and onActionUp go to
 * listener when one is set and are dropped otherwise.
 */
public final class StickerDrawable extends Sticker implements StickerIconEvent {
    public int index = 0;
    public final String label;
    public StickerIconEvent listener;
    public float x;
    public float y;
    public final float radius = 30.0f;

    public StickerDrawable(Drawable drawable, int idx, String txt) {
        super(drawable);
        this.index = idx;
        this.label = txt;
    }

    @Override
    public final void onActionDown(StickerView s0, MotionEvent e){
        if(this.listener != null) {
            this.listener.onActionDown(s0,e);
        }
    }

    @Override
    public final void onActionMove(StickerView s0, MotionEvent e){
        if(this.listener != null) {
            this.listener.onActionMove(s0,e);
        }
    }

    @Override
    public final void onActionUp(StickerView s0, MotionEvent e){
        if(this.listener != null) {
            this.listener.onActionUp(s0,e);
        }
    }
}
