/*
 * Loads every palette colour except the last two as ColorItems and shows them as squares, with a
 * check image on the selected one. A tap updates selectedIndex and runs refresh so each item's
 * selected flag agrees. It then redraws and hands the tapped ColorItem to the listener.
 * BackArtAdapter reuses all of this unchanged.
 */
package app.colorpicker;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

import app.palette.ColorPalette;

/**
 * Colour swatches of the art layers (ArtActivity) and the manual tint (SplashActivity); a tap
 * selects the swatch and reports its ColorItem.
 */
public class FrontArtAdapter extends RecyclerView.Adapter<FrontArtAdapter.ColorViewHolder> {

    public interface AdapterSelectionListener {
        void onColorSelected(ColorItem colorItem);
    }

    public static final class ColorItem {
        public int color;
        public boolean selected;
        /** A grey swatch (equal red, green and blue). */
        public boolean grayscale;

        public ColorItem(int color) {
            this.color = color;
            // Compares the three channels and ignores alpha. For example, 0xFF808080 has 0x80 in
            // each channel and counts as grey, while 0xFF808081 does not.
            this.grayscale = Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
        }
    }

    public final ArrayList<ColorItem> items = new ArrayList<>();
    public final AdapterSelectionListener listener;
    /**
     * Starts at 0, so the first swatch shows its check before any tap. The items' selected flags,
     * however, stay false until refresh runs.
     */
    public int selectedIndex = 0;

    public FrontArtAdapter(AdapterSelectionListener listener) {
        this.listener = listener;
        ArrayList palette = ColorPalette.getColorList();
        // Drops the last two palette entries; a palette of two or fewer entries gives an empty
        // strip.
        for (int i = 0; i < palette.size() - 2; i++) {
            items.add(new ColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    /** Marks the item at selectedIndex as the selected one and redraws the strip. */
    public void refresh() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == selectedIndex;
        }
        // The whole strip redraws because the old selection's row is not tracked separately.
        notifyDataSetChanged();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_beauty, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.squareView.setBackgroundColor(items.get(position).color);
        // Drawing reads selectedIndex rather than the item's selected flag, so the two agree only
        // after refresh.
        holder.selectionImage.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            squareView = itemView.findViewById(R.id.square_view);
            selectionImage = (ImageView) itemView.findViewById(R.id.imageSelection);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = position;
            refresh();
            // Reported after refresh, so the listener sees the updated index and flags.
            listener.onColorSelected(items.get(position));
        }
    }
}
