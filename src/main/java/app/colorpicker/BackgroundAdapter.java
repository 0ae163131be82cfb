/*
 * Builds RatioFragment's background strip on top of SwatchAdapter. Position 0 is the blurred
 * photo, and the later positions reuse GradientAdapter's gradients shifted down by one. A pick
 * casts the listener to RatioFragment and writes straight into its blurView. selectedPosition
 * keeps its default of 0, so the blur swatch starts marked.
 */
package app.colorpicker;

import com.PeldaTro.village.ixvetec.R;

import app.mirror.RatioFragment;

/** RatioFragment's canvas backgrounds: the blurred photo (first, marked at start), then gradients. */
public final class BackgroundAdapter extends SwatchAdapter {
    public interface BackgroundListener {
    }

    public final BackgroundListener listener;

    public BackgroundAdapter(BackgroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(SwatchHolder holder, int position) {
        if (position == 0) {
            holder.swatch.setBackgroundResource(R.drawable.background_blur);
            holder.label.setText(R.string.blur);
        } else {
            // Position 1 maps to gradient 0, and so on.
            holder.swatch.setBackground(GradientAdapter.gradient(position - 1));
        }
    }

    @Override
    public void onPick(int position) {
        RatioFragment fragment = (RatioFragment) listener;
        if (position == 0) {
            fragment.blurView.setImageBitmap(fragment.blurBitmap);
        } else {
            fragment.blurView.setImageDrawable(GradientAdapter.gradient(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the blur swatch in front of the gradients.
        return GradientAdapter.GRADIENTS.length + 1;
    }
}
