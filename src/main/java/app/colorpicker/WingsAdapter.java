package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import app.styles.OnStyleSelectListener;

/**
 * WingsAdapter.java
 * <p>
 * Shows the wing images from the app's assets and reports the selected position.
 */
public final class WingsAdapter extends RecyclerView.Adapter<WingsAdapter.WingViewHolder> {

    public final Context context;

    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    public OnStyleSelectListener listener;

    public int selectedIndex = 0;
    /**
     * One row per entry, so an empty list shows no rows. Entries are bare names that get the
     * folder and ".webp" added when bound.
     */
    public final ArrayList<String> assetNames = new ArrayList<>();
    /**
     * Asset folder of the art; the neon and drip screens show their own folders with this adapter.
     */
    public String folder = "wings";

    public WingsAdapter(Context context) {
        this.context = context;
    }

    // ── RecyclerView.Adapter ──────────────────────────────────────────────

    @Override
    public final WingViewHolder onCreateViewHolder(@NonNull ViewGroup view, int viewType) {
        return new WingViewHolder(LayoutInflater.from(view.getContext()).inflate(R.layout.item_neon, view, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull WingViewHolder holder, int position) {
        // Both states are set because holders are recycled. Otherwise a reused row could keep the
        // border of an earlier selection.
        holder.selectedBorder.setVisibility(
                position == selectedIndex ? View.VISIBLE : View.GONE);

        // Asset path: "file:///android_asset/" + folder + "/" + name + ".webp"
        String url = "file:///android_asset/" + folder + "/" + assetNames.get(position) + ".webp";
        ((RequestBuilder) Glide.with(context)
                .load(url)
                .fitCenter())
                .into(holder.wingImage);
    }

    @Override
    public final int getItemCount() {
        return assetNames.size();
    }

    // ── Inner classes ─────────────────────────────────────────────────────

    public final class WingViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final ImageView wingImage;
        public final View selectedBorder;

        public WingViewHolder(@NonNull View view) {
            super(view);
            wingImage = (ImageView) view.findViewById(R.id.imageViewItem1);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            WingsAdapter adapter = WingsAdapter.this;
            // The old index is kept so that both the previous and the new row are passed to notifyItemChanged.
            int prevIndex = adapter.selectedIndex;
            adapter.selectedIndex = getBindingAdapterPosition();
            adapter.notifyItemChanged(prevIndex);
            adapter.notifyItemChanged(adapter.selectedIndex);
            // The listener is called only after selectedIndex has been updated.
            adapter.listener.onStyleSelected(getBindingAdapterPosition());
        }
    }
}
