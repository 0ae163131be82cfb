package app.edit;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * Sticker that keeps a drawable with its index and label. Touch callbacks b, d and j go to
 * listener when one is set and are dropped otherwise.
 */
public final class StickerDrawable extends g3.c_2 implements y2.a_2 {
    public int index = 0;
    public final String label;
    public y2.a_2 listener;
    public float x;
    public float y;
    public final float radius = 30.0f;

    public StickerDrawable(Drawable drawable, int idx, String txt) {
        super(drawable);
        this.index = idx;
        this.label = txt;
    }

    @Override
    public final void b(StickerBoardView s0, MotionEvent e){
        if(this.listener != null) {
            this.listener.b(s0,e);
        }
    }

    @Override
    public final void d(StickerBoardView s0, MotionEvent e){
        if(this.listener != null) {
            this.listener.d(s0,e);
        }
    }

    @Override
    public final void j(StickerBoardView s0, MotionEvent e){
        if(this.listener != null) {
            this.listener.j(s0,e);
        }
    }
}
