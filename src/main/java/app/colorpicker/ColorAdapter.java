/*
 * Shows the palette strings from ColorPalette as a row of tappable swatches and marks the chosen
 * one. A tap stores the row position in selectedPosition and parses that entry as a color. It
 * hands the color to the brush view of the editor controller behind the listener, then rebinds
 * every row so onBindViewHolder moves the mark.
 */
package app.colorpicker;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import com.PeldaTro.village.ixvetec.EditorCallback;
import app.editor.BrushView;
import app.editor.ImageEditor;
import app.palette.ColorPalette;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are read as color strings by Color.parseColor, so each must be in a form it accepts,
     * or both binding and tapping throw.
     */
    public final ArrayList colors = ColorPalette.getColorList();
    public final EditorCallback listener;
    /**
     * Starts at 0, so the first swatch is marked before any tap.
     */
    public int selectedPosition;

    public final class ColorHolder extends RecyclerView.ViewHolder {
        public final ImageView selectionMark;
        public final View swatch;

        public ColorHolder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.square_view);
            this.selectionMark = (ImageView) view.findViewById(R.id.imageSelection);
            this.swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ColorHolder colorHolder = ColorHolder.this;
                    ColorAdapter colorAdapter = ColorAdapter.this;
                    colorAdapter.selectedPosition = colorHolder.getBindingAdapterPosition();
                    String colorString = (String) colorAdapter.colors.get(colorAdapter.selectedPosition);
                    // The listener must be a PhotoEditorActivity, or this cast fails.
                    ImageEditor imageEditor = ((PhotoEditorActivity) colorAdapter.listener).editorController;
                    int color = Color.parseColor(colorString);
                    BrushView brushView = imageEditor.brushView;
                    // Without a brush view, the tap still moves the selection mark but sets no
                    // color.
                    if (brushView != null) {
                        brushView.setBrushColor(color);
                    }
                    colorAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new ColorHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_color, recyclerView, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ColorHolder colorHolder = (ColorHolder) holder;
        colorHolder.swatch.setBackgroundColor(Color.parseColor((String) this.colors.get(i)));
        // 0 and 8 are View.VISIBLE and View.GONE, so only the row equal to selectedPosition shows
        // its mark.
        colorHolder.selectionMark.setVisibility(this.selectedPosition == i ? 0 : 8);
    }

    public final int getItemCount() {
        return this.colors.size();
    }

    public ColorAdapter(EditorCallback editorCallback) {
        this.listener = editorCallback;
    }
}
