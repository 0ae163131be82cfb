/*
 * Lists palette colors as selectable swatches that recolor a background view and tint an image.
 * The constructor parses the palette into ColorItem values, and binding paints each swatch and
 * shows the mark only on selectedPosition. A click sets that color as the background of the
 * activity's backgroundView and as the color filter of filteredImage, then rebinds every row.
 */
package app.colorpicker;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.DripActivity;

import app.palette.ColorPalette;

import java.util.ArrayList;

public final class FilterColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList colors = new ArrayList();
    /**
     * Must be a DripActivity, since the click handler casts it to one to reach its views.
     */
    public final Listener listener;
    /**
     * Starts at 0, so the first swatch is marked before any click.
     */
    public int selectedPosition;

    public interface Listener {
    }

    public final class ColorItem {
        public final int color;
        public final boolean solid;

        public ColorItem(int i) {
            this.color = i;
            this.solid = true;
        }
    }

    public final class FilterColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView selectedMark;
        public final View swatch;

        public void onClick(View view) {
            int c = getBindingAdapterPosition();
            FilterColorAdapter.this.selectedPosition = c;
            ColorItem colorItem = (ColorItem) FilterColorAdapter.this.colors.get(c);
            DripActivity dripActivity = (DripActivity) FilterColorAdapter.this.listener;
            if (colorItem.solid) {
                dripActivity.backgroundView.setBackgroundColor(colorItem.color);
                // The same color goes to both views, so the background and the image filter match.
                dripActivity.filteredImage.setColorFilter(colorItem.color);
                // Rebinding every row moves the selection mark to the clicked swatch.
                FilterColorAdapter.this.notifyDataSetChanged();
            } else {
                dripActivity.backgroundView.setBackgroundColor(colorItem.color);
                dripActivity.filteredImage.setColorFilter(colorItem.color);
                FilterColorAdapter.this.notifyDataSetChanged();
            }
        }

        public FilterColorHolder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.square_view);
            this.selectedMark = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout filterRoot = (RelativeLayout) view.findViewById(R.id.filterRoot);
            view.setOnClickListener(this);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new FilterColorHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_color_radtio, recyclerView, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FilterColorHolder filterColorHolder = (FilterColorHolder) holder;
        ColorItem colorItem = (ColorItem) this.colors.get(i);
        if (colorItem.solid) {
            filterColorHolder.swatch.setBackgroundColor(colorItem.color);
        } else {
            filterColorHolder.swatch.setBackgroundResource(colorItem.color);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so only the swatch at selectedPosition shows its
        // mark.
        filterColorHolder.selectedMark.setVisibility(this.selectedPosition == i ? 0 : 8);
    }

    public final int getItemCount() {
        return this.colors.size();
    }

    public FilterColorAdapter(Listener listener2) {
        this.listener = listener2;
        ArrayList palette = ColorPalette.getColorList();
        // The last two palette entries are left out.
        for (int i = 0; i < palette.size() - 2; i++) {
            // Each string is parsed once here, so an entry that Color.parseColor rejects makes the
            // constructor throw.
            this.colors.add(new ColorItem(Color.parseColor((String) palette.get(i))));
        }
    }
}
