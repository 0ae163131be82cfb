/*
 * Shows each TextStyle.Shadow on a sample text row through setShadowLayer. A tap stores the
 * position and records it as the host TextEditFragment's textStyle.shadowIndex. It puts the same
 * shadow on the fragment's previewText and redraws every row, so only the chosen one carries the
 * selected background. The listener must hold a TextEditFragment before any tap, because onClick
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

import app.mirror.TextEditFragment;
import text.TextStyle;

/**
 * The text editor's shadows, each shown on a sample; a tap sets the style's shadow and puts it on
 * the preview.
 */
public final class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ShadowHolder> {
    /** Implemented by TextEditFragment, the adapter's only host. */
    public interface ShadowSelectListener {
    }

    public final Context context;
    /**
     * Elements are cast to TextStyle.Shadow, so the list must hold only those.
     */
    public final ArrayList shadows;
    public ShadowSelectListener listener;
    /**
     * Defaults to 0, so the first shadow is marked until a tap.
     */
    public int selectedPosition;

    public ShadowAdapter(Context context, ArrayList shadows) {
        this.context = context;
        this.shadows = shadows;
    }

    public final class ShadowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView sampleView;

        public ShadowHolder(View view) {
            super(view);
            sampleView = (TextView) view.findViewById(R.id.text_view_shadow);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while the row is leaving or not yet laid out, and using it as
            // an index would fail.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            // Unlike the font list, the style stores the shadow's index rather than the shadow
            // itself, so the saved value is a position in this list.
            TextStyle.Shadow shadow = (TextStyle.Shadow) shadows.get(selectedPosition);
            TextEditFragment fragment = (TextEditFragment) listener;
            fragment.textStyle.shadowIndex = selectedPosition;
            // The arguments go in the order TextView.setShadowLayer takes: radius, dx, dy, colour.
            // A radius of 0 removes the shadow layer.
            fragment.previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            // Full redraw so the previously selected row, whose position is not kept, loses its
            // highlight.
            notifyDataSetChanged();
        }
    }

    @Override
    public ShadowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShadowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shadow, parent, false));
    }

    @Override
    public void onBindViewHolder(ShadowHolder holder, int position) {
        TextStyle.Shadow shadow = (TextStyle.Shadow) shadows.get(position);
        holder.sampleView.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        holder.sampleView.setBackgroundResource(position == selectedPosition ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    @Override
    public int getItemCount() {
        return shadows.size();
    }
}
