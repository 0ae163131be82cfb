/*
 * Parses ColorPalette's string list into colour ints once, in the constructor, and shows each one
 * as a swatch. A pick sends the colour to FrameFragment's frameWrapper when the listener is that
 * fragment. Otherwise it treats the listener as a RatioFragment and replaces its blurView image
 * with a flat ColorDrawable.
 */
package app.colorpicker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;

import app.mirror.FrameFragment;
import app.mirror.RatioFragment;
import app.palette.ColorPalette;

/**
 * Solid colour swatches: the frame colour around FrameFragment's photo, or the background of
 * RatioFragment's canvas. No swatch is marked at first.
 */
public final class ColorAdapter3 extends SwatchAdapter {
    public interface ColorListener {
    }

    public final ArrayList<Integer> colors = new ArrayList<>();
    public final ColorListener listener;

    public ColorAdapter3(ColorListener listener) {
        this.listener = listener;
        // -1 matches no position, so onBindViewHolder hides every mark until the first tap.
        selectedPosition = -1;
        for (Object color : ColorPalette.getColorList()) {
            // Each palette entry is cast to String and parsed. A string that Color.parseColor
            // rejects throws IllegalArgumentException here, and the adapter is not built.
            colors.add(Color.parseColor((String) color));
        }
    }

    @Override
    public void bind(SwatchHolder holder, int position) {
        holder.swatch.setBackgroundColor(colors.get(position));
    }

    @Override
    public void onPick(int position) {
        int color = colors.get(position);
        if (listener instanceof FrameFragment) {
            ((FrameFragment) listener).frameWrapper.setBackgroundColor(color);
        } else {
            ((RatioFragment) listener).blurView.setImageDrawable(new ColorDrawable(color));
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
