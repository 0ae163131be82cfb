/*
 * Holds the gradient table that BackgroundAdapter also uses and builds a fresh drawable from it on
 * each use. A pick sets the FrameFragment's frameWrapper background, with the listener cast to
 * FrameFragment.
 */
package app.colorpicker;

import android.graphics.drawable.GradientDrawable;

import app.mirror.FrameFragment;

/** Gradient swatches for the frame around FrameFragment's photo. No swatch is marked at first. */
public final class GradientAdapter extends SwatchAdapter {
    public interface GradientListener {
    }

    /**
     * Each row is a start colour and an end colour in ARGB; gradient(i) draws row i from top-left
     * to bottom-right.
     */
    public static final int[][] GRADIENTS = {
            {0xFFFF9A9E, 0xFFFAD0C4}, {0xFFA18CD1, 0xFFFBC2EB}, {0xFFFAD961, 0xFFF76B1C}, {0xFF84FAB0, 0xFF8FD3F4},
            {0xFF43E97B, 0xFF38F9D7}, {0xFF4FACFE, 0xFF00F2FE}, {0xFFF093FB, 0xFFF5576C}, {0xFF30CFD0, 0xFF330867},
            {0xFF000000, 0xFF434343}, {0xFFFFFFFF, 0xFFBDBDBD}};

    public final GradientListener listener;

    public GradientAdapter(GradientListener listener) {
        this.listener = listener;
        // -1 matches no position, so no swatch is marked until a tap.
        selectedPosition = -1;
    }

    /**
     * Returns a new drawable on every call, so a swatch and the frame never hold the same drawable
     * instance.
     */
    public static GradientDrawable gradient(int index) {
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, GRADIENTS[index]);
    }

    @Override
    public void bind(SwatchHolder holder, int position) {
        holder.swatch.setBackground(gradient(position));
    }

    @Override
    public void onPick(int position) {
        ((FrameFragment) listener).frameWrapper.setBackground(gradient(position));
    }

    @Override
    public int getItemCount() {
        return GRADIENTS.length;
    }
}
