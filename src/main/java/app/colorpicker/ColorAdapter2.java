/*
 * Shows one colour swatch for each entry of a fixed int array, with a tick on the row whose index
 * equals selectedIndex. Each bind attaches a new ColorSwatchClickListener to the row's root view.
 * That listener rewrites selectedIndex and asks the adapter to rebind the old and new rows, which
 * moves the tick.
 */
package app.colorpicker;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

/**
 * ColorAdapter2 shows a grid of colour swatches.
 * <p>
 * Each swatch gets a {@link ColorSwatchClickListener} that holds
 * the adapter reference and position directly.
 */
public final class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.ColorViewHolder> {

    /**
     * ARGB colour ints, one per swatch. The constructor stores the array it is given, and its
     * length is the item count.
     */
    public final int[] colors;
    public boolean transparentEnabled = false;
    /**
     * Index of the ticked swatch. It starts at 0, so the first swatch is ticked until a tap moves
     * it. ColorSwatchClickListener writes this field directly.
     */
    public int selectedIndex = 0;

    public ColorAdapter2(int[] colors) {
        this.colors = colors;
        transparentEnabled = false;
    }

    // ── RecyclerView.Adapter ──────────────────────────────────────────────

    @Override
    public final ColorViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        ColorViewHolder holder = new ColorViewHolder(
                LayoutInflater.from(view.getContext())
                        .inflate(R.layout.item_color_beauty, null));
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // Background colour
        if (transparentEnabled) {
            // The next call replaces this colour, so in both branches the swatch ends up painted
            // with colors[position].
            holder.squareView.setBackgroundColor(Color.parseColor("#00ffffff"));
            holder.squareView.setBackgroundColor(colors[position]);
        } else {
            holder.squareView.setBackgroundColor(colors[position]);
        }
        // Requests a redraw so the new background shows on a recycled row.
        holder.squareView.invalidate();

        // Selection tick
        holder.selectionImage.setVisibility(
                position == selectedIndex ? View.VISIBLE : View.GONE);

        // Each bind makes a new listener holding this position. Setting it on filterRoot replaces
        // the listener from any earlier bind of the same holder.
        ColorSwatchClickListener listener = new ColorSwatchClickListener(this, position);
        holder.filterRoot.setOnClickListener(listener);
    }

    @Override
    public final int getItemCount() {
        return colors.length;
    }

    // ── ViewHolder (static – no hidden outer reference) ───────────────────

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder: squareView shows the colour, selectionImage is the tick, and
         * filterRoot receives taps.
         */
        public final View squareView;
        public final ImageView selectionImage;
        public final RelativeLayout filterRoot;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            squareView = itemView.findViewById(R.id.square_view);
            selectionImage = (ImageView) itemView.findViewById(R.id.imageSelection);
            filterRoot = (RelativeLayout) itemView.findViewById(R.id.filterRoot);
        }
    }
}
