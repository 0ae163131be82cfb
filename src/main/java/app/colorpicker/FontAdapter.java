/*
 * Lists font names and renders each row in its own font through ImageHolder.applyFont. A tap
 * stores the position, writes the name into the host TextEditFragment's textStyle and restyles its
 * previewText the same way. It then redraws every row, so only the chosen one carries the selected
 * background. The listener field must hold a TextEditFragment before any tap, because onClick
 * casts it.
 */
package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

import app.fonts.ImageHolder;
import app.mirror.TextEditFragment;

/**
 * The text editor's fonts, each shown in itself; a tap sets the style's font and restyles the
 * preview.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    /** Implemented by TextEditFragment, the adapter's only host. */
    public interface FontSelectListener {
    }

    public final Context context;
    /**
     * Raw list whose elements are cast to String wherever they are used, so it must hold only font
     * names.
     */
    public final ArrayList fonts;
    public FontSelectListener listener;
    /**
     * Defaults to 0, so the first font is drawn as selected until a tap.
     */
    public int selectedPosition;

    public FontAdapter(Context context, ArrayList fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public final class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView fontView;

        public FontHolder(View view) {
            super(view);
            fontView = (TextView) view.findViewById(R.id.text_view_font);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while the row is being removed or before a layout pass, and
            // using it as an index would fail.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            String font = (String) fonts.get(selectedPosition);
            TextEditFragment fragment = (TextEditFragment) listener;
            fragment.textStyle.fontName = font;
            ImageHolder.applyFont(context, fragment.previewText, font);
            // A full redraw is needed because the previously selected row's position is not kept,
            // yet that row must lose its highlight.
            notifyDataSetChanged();
        }
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        ImageHolder.applyFont(context, holder.fontView, (String) fonts.get(position));
        holder.fontView.setBackgroundResource(position == selectedPosition ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
