/*
 * Binds FrameItem thumbnails into a grid and routes taps to a FrameTabFragment through
 * GalleryAdapterCallback. Each cell loads its image with Glide, and StickerThumbLoadCallback sets
 * the cell's tag and id only once the image is ready. An id divisible by 5 and not in
 * SharedGalleryState.hiddenIds opens a reward-ad dialog. Other taps raise a shared click counter
 * and either select the frame at once or, on the 2nd and every 4th click, start an AdWaitTimer
 * behind a loading dialog.
 */
package app.edit;

import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for frame backgrounds. Every fifth item that is not yet unlocked shows a lock
 * and asks for a rewarded video; some other clicks show an ad-loading dialog first.
 */
public final class StickerGalleryAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    // Holds a grid cell's image and lock icon.
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView lockIcon;

        public StickerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_sticker);
            lockIcon = view.findViewById(R.id.rlock);
        }
    }

    /**
     * Has no methods; onClick casts the listener to GalleryAdapterCallback, so it must be that
     * class.
     */
    public interface ItemClickListener {}

    // Receives item clicks; clicks are ignored while it is null.
    public ItemClickListener listener = null;
    /**
     * Entries are cast to FrameItem on bind, so every entry must be a FrameItem.
     */
    public final List<Object> items;

    public StickerGalleryAdapter(
            FragmentActivity host,
            RecyclerView attachedView,
            ArrayList items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;
        // The staggered listener is added only for a StaggeredGridLayoutManager;
        // ScrollStateListener is added in every case.
        if (attachedView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) attachedView.getLayoutManager();
            attachedView.addOnScrollListener(new StaggeredScrollListener2(this, staggeredLayoutManager));
        }
        attachedView.addOnScrollListener(new ScrollStateListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Every cell uses this adapter as its click listener, so onClick handles all taps.
        StickerGalleryAdapter.StickerViewHolder holder = new StickerGalleryAdapter.StickerViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.gallery, parentView, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerGalleryAdapter.StickerViewHolder holder = (StickerGalleryAdapter.StickerViewHolder) viewHolder;
        Glide.with(holder.image.getContext()).load(((FrameItem) this.items.get(position)).resourceId).listener(new StickerThumbLoadCallback(holder, ((FrameItem) items.get(position)))).into(holder.image);
        // Uses the adapter position: positions 0, 5 and 10 show a lock until they appear in
        // hiddenIds.
        holder.lockIcon.setVisibility((position % 5 == 0 && !SharedGalleryState.hiddenIds.contains(position)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Needs the Integer tag set by StickerThumbLoadCallback; until then the tap is ignored.
        if (this.listener != null && view.getTag() != null) {
            int intValue = ((Integer) view.getTag()).intValue();
            // The view id is the FrameItem index set on load, and it, not the adapter position,
            // drives the lock check and the frame chosen.
            int id = view.getId();
            GalleryAdapterCallback galleryAdapterCallback = (GalleryAdapterCallback) this.listener;
            FrameTabFragment adapter = galleryAdapterCallback.fragment;
            Dialog dialog;
            if (id % 5 == 0 && !SharedGalleryState.hiddenIds.contains(id)) {
                dialog = new Dialog(adapter.getActivity());
                // Feature 1 is Window.FEATURE_NO_TITLE; the background is then made transparent
                // with color 0.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.rewardads);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                View yesButton = DialogTextUtils.setTextAndGetView((TextView) dialog.findViewById(R.id.textView), "Watch Video Ad to unlock background.", 17, dialog, R.id.yes);
                View closeButton = dialog.findViewById(R.id.close);
                // The reward listener receives the same id and this dialog.
                yesButton.setOnClickListener(new RewardClickListener(galleryAdapterCallback, dialog, id));
                closeButton.setOnClickListener(new AdsUnavailableCancelListener(dialog));
            } else {
                // Example: clicks 2, 4, 8 and 12 show the loading dialog; clicks 1, 3, 5, 6 and 7
                // open the frame directly.
                int clicks = SharedGalleryState.clickCount + 1;
                SharedGalleryState.clickCount = clicks;
                if (clicks != 2 && clicks % 4 != 0) {
                    FrameTabFragment.selectFrame(adapter, id);
                    return;
                }
                dialog = new Dialog(adapter.getActivity());
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.adsloading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Not cancelable, so the dialog closes when AdWaitTimer cancels it in onFinish.
                dialog.setCancelable(false);
                CountDownTimer timer = adapter.timer;
                // A timer from an earlier tap is cancelled, so its onFinish does not also open a
                // frame.
                if (timer != null) {
                    timer.cancel();
                }
                adapter.timer = new AdWaitTimer(galleryAdapterCallback, dialog, id);
                adapter.timer.start();
            }
            // Both dialog branches reach this show; the direct-select path returned earlier.
            dialog.show();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // All cells share one view type.
        return 0;
    }
}
