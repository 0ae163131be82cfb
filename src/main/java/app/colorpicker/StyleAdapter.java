/*
 * Keeps a list of art names that its owner fills, loads each row's thumbnail with Glide and marks
 * selectedIndex with a border. A tap moves the selection, redraws only the old and new rows, then
 * calls report. loadThumbnail and report are the two overridable steps: StyleAdapter2 swaps in its
 * own image source and listener method while the selection logic stays here. The listener must be
 * set before the first tap.
 */
package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import listeners.OnStyleSelectListener;

/**
 * ArtActivity's style strip: one thumbnail per art name (asset art/back/<name>_back.webp); a tap
 * selects it and reports onFrameSelected(position).
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {
    public final Context context;
    /**
     * Starts empty and is never filled by the adapter itself, so rows appear only once the owner
     * adds names.
     */
    public final ArrayList items = new ArrayList();
    public int selectedIndex = 0;
    public OnStyleSelectListener listener;

    public StyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false));
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        // INVISIBLE, unlike GONE, keeps the border's space in the layout whether or not the row is
        // selected.
        holder.selectedBorder.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        loadThumbnail(holder.image, position);
    }

    public void loadThumbnail(ImageView image, int position) {
        Glide.with(context).load("file:///android_asset/art/back/" + items.get(position) + "_back.webp").into(image);
    }

    public void report(int position) {
        listener.onFrameSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View selectedBorder;

        public StyleViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageViewItem1);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedIndex;
            selectedIndex = position;
            // previous equals position when the same row is tapped again; both calls then refresh
            // that one row, and report still runs.
            notifyItemChanged(previous);
            notifyItemChanged(position);
            // Reported after the redraws are queued, so the listener sees selectedIndex already
            // updated.
            report(position);
        }
    }
}
