/*
 * Lists palette colors as cards for choosing the color of the text being styled. The constructor
 * parses the palette into ColorItem values, and binding paints each card and marks
 * selectedPosition. A click sets the preview's text color and stores it in the fragment's
 * textStyle. It then clears any shader on both the preview paint and the style, and rebinds every
 * row so the mark follows the tap.
 */
package app.colorpicker;

import android.graphics.Color;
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

public final class TextColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList colors = new ArrayList();
    /**
     * Must be a TextEditFragment, since the click handler casts it to one to reach the preview and
     * style fields.
     */
    public final Listener listener;
    /**
     * Starts at 0, so the first card is marked before any click.
     */
    public int selectedPosition;

    public interface Listener {
    }

    public final class TextColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CardView cardView;
        public final ImageView selectedMark;

        public void onClick(View view) {
            int c = getBindingAdapterPosition();
            TextColorAdapter.this.selectedPosition = c;
            ColorItem colorItem = (ColorItem) TextColorAdapter.this.colors.get(c);
            TextEditFragment textEditFragment = (TextEditFragment) TextColorAdapter.this.listener;
            if (colorItem.solid) {
                textEditFragment.previewText.setTextColor(colorItem.color);
                textEditFragment.textStyle.textColor = colorItem.color;
                // A shader on the text paint is drawn in place of the plain text color, so it is
                // cleared here, and in textStyle too, for the chosen color to show.
                textEditFragment.previewText.getPaint().setShader(null);
                textEditFragment.textStyle.shader = null;
                // Rebinding all rows hides the old mark and shows it on the tapped card.
                TextColorAdapter.this.notifyDataSetChanged();
            } else {
                textEditFragment.previewText.setTextColor(colorItem.color);
                textEditFragment.textStyle.textColor = colorItem.color;
                textEditFragment.previewText.getPaint().setShader(null);
                textEditFragment.textStyle.shader = null;
                TextColorAdapter.this.notifyDataSetChanged();
            }
        }

        public TextColorHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.card);
            this.selectedMark = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout squareWrapper = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
            view.setOnClickListener(this);
        }
    }

    public final class ColorItem {
        public final int color;
        public final boolean solid;

        public ColorItem(int i) {
            this.color = i;
            this.solid = true;
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new TextColorHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_color_text1, recyclerView, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TextColorHolder textColorHolder = (TextColorHolder) holder;
        ColorItem colorItem = (ColorItem) this.colors.get(i);
        if (colorItem.solid) {
            textColorHolder.cardView.setCardBackgroundColor(colorItem.color);
        } else {
            textColorHolder.cardView.setCardBackgroundColor(colorItem.color);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so only the card at selectedPosition shows its
        // mark.
        textColorHolder.selectedMark.setVisibility(this.selectedPosition == i ? 0 : 8);
    }

    public final int getItemCount() {
        return this.colors.size();
    }

    public TextColorAdapter(Listener listener2) {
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
