/*
 * Offers border widths by padding RatioFragment's previewView and painting that padding white. The
 * swatch labels show the raw dp numbers, and each pick casts the listener to RatioFragment.
 */
package app.colorpicker;

import android.graphics.Color;

import app.mirror.RatioFragment;

/** White border widths (dp) around the photo on RatioFragment's canvas; the first is none. */
public final class BorderAdapter extends SwatchAdapter {
    public interface BorderListener {
    }

    public static final int[] WIDTHS = {0, 2, 4, 6, 8, 12, 16, 24};

    public final BorderListener listener;

    public BorderAdapter(BorderListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(SwatchHolder holder, int position) {
        holder.swatch.setBackgroundColor(Color.WHITE);
        holder.label.setText(String.valueOf(WIDTHS[position]));
    }

    @Override
    public void onPick(int position) {
        RatioFragment fragment = (RatioFragment) listener;
        // Converts dp to pixels with the screen density and rounds; for example, 6 dp at density
        // 2.75 gives 16.5, which rounds to 17 px.
        int width = Math.round(WIDTHS[position] * fragment.getResources().getDisplayMetrics().density);
        fragment.previewView.setPadding(width, width, width, width);
        // A width of 0 clears the background, so no white edge remains around the photo.
        fragment.previewView.setBackgroundColor(width == 0 ? Color.TRANSPARENT : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return WIDTHS.length;
    }
}
