/*
 * Base of the tool strips: inflates one shared swatch layout, clears each row, lets the subclass
 * draw it through bind, then shows the mark on selectedPosition. Each tap goes through a click
 * listener set when the holder is created. That listener records the position, calls the
 * subclass's onPick and redraws the strip. Subclasses supply bind, onPick and getItemCount, and
 * may set selectedPosition to -1 so nothing starts marked.
 */
package app.colorpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

/**
 * A strip of swatches (a colour, gradient or picture, with an optional label) for the editor
 * tools; a tap marks the swatch and hands its position to onPick.
 */
public abstract class SwatchAdapter extends RecyclerView.Adapter<SwatchAdapter.SwatchHolder> {
    /**
     * Defaults to 0, which marks the first row; a value that is no position, such as -1, marks
     * none.
     */
    public int selectedPosition;

    public static final class SwatchHolder extends RecyclerView.ViewHolder {
        public final View swatch;
        public final View mark;
        public final TextView label;

        public SwatchHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.swatch_view);
            mark = view.findViewById(R.id.swatch_selected);
            label = view.findViewById(R.id.swatch_label);
        }
    }

    public abstract void bind(SwatchHolder holder, int position);

    public abstract void onPick(int position);

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SwatchHolder holder = new SwatchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool_swatch, parent, false));
        // Set once per holder rather than per bind; it reads the position at click time, so a
        // recycled row reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                // NO_POSITION comes back while the row is leaving or not yet laid out, and must
                // not reach onPick.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Stored before onPick so a subclass reading selectedPosition there sees the new
                // value; the full redraw afterwards unmarks the old row.
                selectedPosition = position;
                onPick(position);
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        // Recycled holders keep the last row's background and label. Clearing both first means a
        // subclass that sets only one, as GradientAdapter sets no label, leaves the other empty.
        holder.swatch.setBackground(null);
        holder.label.setText(null);
        bind(holder, position);
        // INVISIBLE keeps the mark's space in the layout, so marking a row does not change its
        // size.
        holder.mark.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }
}
