/*
 * Binds FrameItem thumbnails into a background grid and turns taps into frame changes through
 * FrameTabFragment2. A tap on a locked item opens a reward-ad dialog. Any other tap increments the
 * shared SharedGalleryState.clickCount and then either applies the frame at once or shows a
 * loading dialog and starts an AdCountDownTimer2 that applies it later. The constructor attaches
 * scroll listeners to the given RecyclerView, so building another adapter on the same view adds
 * them again.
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
 * Adapter for the background picker grid. Every fifth position is locked until it is in
 * SharedGalleryState.selectedIds, and the adapter itself handles clicks on every item view.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Every element must be a FrameItem, because onBindViewHolder casts each one.
     */
    public final List<Object> items;
    /**
     * Set from outside; taps are ignored while it is null, and onClick casts it to
     * EditorClickListener.
     */
    public OnItemClickListener clickListener = null;


    public BackgroundAdapter(FragmentActivity context, RecyclerView recyclerView, ArrayList items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;
        // If the adapter is used with a StaggeredGridLayoutManager
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {

            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView
                    .getLayoutManager();
            StaggeredScrollListener3 mOnScrollListener = new StaggeredScrollListener3(this, layoutManager);

            recyclerView.addOnScrollListener(mOnScrollListener);
        }

        // The idle listener is added whatever the layout manager is.
        recyclerView.addOnScrollListener(new IdleScrollListener(this));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.landgallery, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        itemView.setOnClickListener(this);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final FrameItem item = (FrameItem) this.items.get(position);


        Glide.with(viewHolder.stickerView.getContext())
                .load(item.resourceId)
                .listener(new ImageLoadCallback(viewHolder, item))
                .into(viewHolder.stickerView);

        int l;
        // Example: position 10 shows the lock until 10 is in selectedIds, while position 7 never
        // does. Position 0 is also a multiple of 5, so the first item starts locked.
        if (position % 5 == 0 && !SharedGalleryState.selectedIds.contains(position)) {
            l = View.VISIBLE;
        } else {
            l = View.GONE;
        }
        viewHolder.lockView.setVisibility(l);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A single view type; onCreateViewHolder ignores viewType.
        return 0;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stickerView;
        public final ImageView lockView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.stickerView = (ImageView) itemView.findViewById(R.id.item_sticker);
            this.lockView = (ImageView) itemView.findViewById(R.id.rlock);
        }
    }

    @Override
    public void onClick(View v) {
        OnItemClickListener listener = this.clickListener;
        // A view whose thumbnail has not loaded yet has no tag and no item id, so its tap is
        // ignored.
        if (listener != null && v.getTag() != null) {
            ((Integer) v.getTag()).intValue();
            // The lock test and the frame applied use the view's id (the item index set when the
            // thumbnail loaded), not its tag.
            final int idx = v.getId();
            // Throws ClassCastException if clickListener is any other OnItemClickListener
            // implementation.
            EditorClickListener editorListener = (EditorClickListener) listener;
            FrameTabFragment2 fragment = editorListener.fragment;
            Dialog dialog;
            // every fifth item is locked until a rewarded ad was watched
            if (idx % 5 == 0 && !SharedGalleryState.selectedIds.contains(idx)) {
                dialog = new Dialog(fragment.getActivity());
                // Feature 1 is Window.FEATURE_NO_TITLE, requested before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.rewardads);
                // A transparent window background, so only the layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                View yesButton = DialogTextUtils.setTextAndGetView((TextView) dialog.findViewById(R.id.textView), "Watch Video Ad to unlock background.", 17, dialog,
                        R.id.yes);
                View closeButton = dialog.findViewById(R.id.close);
                // Accept gets the item index through RewardAdClickListener2; close only gets the
                // dialog.
                yesButton.setOnClickListener(new RewardAdClickListener2(editorListener, dialog, idx));
                closeButton.setOnClickListener(new AdNotLoadedClickListener(dialog));
            } else {
                // The counter is shared through SharedGalleryState and never reset here. Counts 1,
                // 3, 5, 6 and 7 apply the frame directly; counts 2, 4, 8 and 12 go through the ad
                // timer.
                int count = SharedGalleryState.clickCount + 1;
                SharedGalleryState.clickCount = count;
                if (count != 2 && count % 4 != 0) {
                    FrameTabFragment2.applyFrame(fragment, idx);
                    return;
                }
                dialog = new Dialog(fragment.getActivity());
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.adsloading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Not cancelable, so the dialog stays up until AdCountDownTimer2 cancels it.
                dialog.setCancelable(false);
                // Any earlier timer is cancelled first, so its pending frame is dropped and only
                // the newest tap is applied.
                CountDownTimer countDownTimer = fragment.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                (fragment.countDownTimer = new AdCountDownTimer2(editorListener, dialog, idx)).start();
            }
            // Reached by the locked branch and the ad-timer branch; the direct-apply case has
            // already returned.
            dialog.show();
        }
    }

    /**
     * A marker with no methods; onClick only works with an EditorClickListener.
     */
    public interface OnItemClickListener {
    }
}
