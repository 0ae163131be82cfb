/*
 * Lists palette colors as cards and, on a tap, makes the chosen color the background of the text
 * being styled. Construction parses the palette once into ColorItem values, and onBindViewHolder
 * paints each card and shows the mark on selectedPosition. A click writes the color into the
 * fragment's textStyle, enables the radius seek bar and ticks the background check box. It then
 * replaces the preview background with a rounded drawable built from that color and the stored
 * opacity and radius, and rebinds all rows.
 */
package app.colorpicker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

import app.mirror.TextEditFragment;
import app.palette.ColorPalette;

import java.util.ArrayList;

public final class ColorCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList colors = new ArrayList();
    /**
     * Must be a TextEditFragment, since the click handler casts it to one to reach the preview and
     * style fields.
     */
    public final Listener listener;
    /**
     * Starts at 0, so the first card shows the mark until another is tapped.
     */
    public int selectedPosition;

    public interface Listener {
    }

    public final class ColorCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CardView cardView;
        public final ImageView selectedMark;

        public void onClick(View view) {
            int c = getBindingAdapterPosition();
            ColorCardAdapter.this.selectedPosition = c;
            ColorItem colorItem = (ColorItem) ColorCardAdapter.this.colors.get(c);
            TextEditFragment textEditFragment = (TextEditFragment) ColorCardAdapter.this.listener;
            if (colorItem.solid) {
                // This plain background is replaced a few lines later by the rounded drawable,
                // which reads the style fields set in these lines.
                textEditFragment.previewText.setBackgroundColor(colorItem.color);
                textEditFragment.textStyle.backgroundColor = colorItem.color;
                textEditFragment.radiusSeekBar.setEnabled(true);
                textEditFragment.textStyle.hasBackground = true;
                // The check box is only set when it is off, so it ends up checked in step with
                // hasBackground being true.
                if (!textEditFragment.backgroundCheckBox.isChecked()) {
                    textEditFragment.backgroundCheckBox.setChecked(true);
                }
                int red = Color.red(textEditFragment.textStyle.backgroundColor);
                int green = Color.green(textEditFragment.textStyle.backgroundColor);
                int blue = Color.blue(textEditFragment.textStyle.backgroundColor);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Only RGB is kept from the swatch, and textStyle.backgroundOpacity supplies the
                // alpha. For example, 0xFF336699 with backgroundAlpha 128 becomes argb(128, 0x33,
                // 0x66, 0x99).
                gradientDrawable.setColor(Color.argb(textEditFragment.textStyle.backgroundOpacity, red, green, blue));
                // The radius is scaled by screen density and rounded, so a radius of 10 at density
                // 2.0 gives a corner of 20 pixels.
                gradientDrawable.setCornerRadius(Math.round(textEditFragment.textStyle.radius * textEditFragment.getResources().getDisplayMetrics().density));
                textEditFragment.previewText.setBackground(gradientDrawable);
            } else {
                textEditFragment.previewText.setBackgroundColor(colorItem.color);
                textEditFragment.textStyle.backgroundColor = colorItem.color;
                textEditFragment.radiusSeekBar.setEnabled(true);
                textEditFragment.textStyle.hasBackground = true;
                if (!textEditFragment.backgroundCheckBox.isChecked()) {
                    textEditFragment.backgroundCheckBox.setChecked(true);
                }
                int red2 = Color.red(textEditFragment.textStyle.backgroundColor);
                int green2 = Color.green(textEditFragment.textStyle.backgroundColor);
                int blue2 = Color.blue(textEditFragment.textStyle.backgroundColor);
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.argb(textEditFragment.textStyle.backgroundOpacity, red2, green2, blue2));
                gradientDrawable2.setCornerRadius(Math.round(textEditFragment.textStyle.radius * textEditFragment.getResources().getDisplayMetrics().density));
                textEditFragment.previewText.setBackground(gradientDrawable2);
            }
            // Rebinding all rows hides the mark on the previously selected card and shows it on
            // the new one.
            ColorCardAdapter.this.notifyDataSetChanged();
        }

        public ColorCardHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.card);
            this.selectedMark = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout squareWrapper = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
            view.setOnClickListener(this);
        }
    }

    /**
     * Pairs a parsed color int with a solid flag, which this constructor sets to true.
     */
    public final class ColorItem {
        public final int color;
        public final boolean solid;

        public ColorItem(int i) {
            this.color = i;
            this.solid = true;
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new ColorCardHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_color_text1, recyclerView, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ColorCardHolder colorCardHolder = (ColorCardHolder) holder;
        ColorItem colorItem = (ColorItem) this.colors.get(i);
        if (colorItem.solid) {
            colorCardHolder.cardView.setCardBackgroundColor(colorItem.color);
        } else {
            colorCardHolder.cardView.setCardBackgroundColor(colorItem.color);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so only the card at selectedPosition shows its
        // mark.
        colorCardHolder.selectedMark.setVisibility(this.selectedPosition == i ? 0 : 8);
    }

    public final int getItemCount() {
        return this.colors.size();
    }

    public ColorCardAdapter(Listener listener2) {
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
