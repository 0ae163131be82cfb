/*
 * Fills a horizontal gallery with frame thumbnails loaded by Glide and decides what each tap does.
 * Positions divisible by five show a lock unless their id is in SharedGalleryState.favoriteIds.
 * Tapping a locked frame opens a dialog offering a video ad. Other taps increase a shared click
 * counter: some taps open a non-cancellable loading dialog driven by a countdown timer, and the
 * rest select the frame at once. The click state lives in static fields of SharedGalleryState, so
 * it is shared by every adapter instance.
 */
package app.edit;

import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;
import java.util.List;

public final class FrameAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public OnItemClickListener clickListener = null;
    public final List<Object> items;

    public FrameAdapter(FragmentActivity activity, RecyclerView recyclerView,
                           ArrayList itemList) {
        super();
        // colour drawables are built here but never kept
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        items = itemList;

        // The staggered-grid listener is added only when the list already has that layout manager;
        // the gallery listener is always added.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new StaggeredScrollListener(this, layoutManager));
        }
        recyclerView.addOnScrollListener(new GalleryScrollListener(this));
    }

    @Override
    public int getItemViewType(int pos) {
        // All rows share one layout, so every position reports the same view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.landgallery, parent, false);
        FrameViewHolder holder = new FrameViewHolder(view);
        // The adapter itself handles clicks for every row, reading each row's tag as the position
        // and the view id as the frame id.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;
        FrameItem frameItem = (FrameItem) items.get(pos);
        ImageView thumbView = holder.stickerView;

        // The callback receives both the holder and the item, so it has what it needs to set up
        // the row once the image is ready.
        Glide.with(thumbView.getContext())
                .load(frameItem.resourceId)
                .listener(new GlideImageCallback(holder, frameItem))
                .into(thumbView);

        // every fifth frame shows a lock until it has been unlocked
        holder.lockView.setVisibility(
                (pos % 5 == 0 && !SharedGalleryState.favoriteIds.contains(Integer.valueOf(pos)))
                        ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
    }

    @Override
    public void onClick(View view) {
        // A row whose thumbnail has not loaded yet has no tag and no frame id, so its tap is
        // ignored.
        if (clickListener != null && view.getTag() != null) {
            int position = (int) ((Integer) view.getTag());
            int frameId = view.getId();
            // clickListener is declared as the empty OnItemClickListener, but it has to be a
            // GalleryItemCallback here or the cast throws.
            GalleryItemCallback cb = (GalleryItemCallback) clickListener;
            Dialog dialog;

            // Example: a frame id of 10 that is not in favoriteIds goes to the unlock dialog,
            // while 11 takes the counted path below.
            if (frameId % 5 == 0 && !SharedGalleryState.favoriteIds.contains(frameId)) {
                dialog = new Dialog(cb.activity.getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);
                // A colour of 0 is fully transparent, so only the dialog layout's own background
                // shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                RelativeLayout watchBtn = (RelativeLayout) DialogTextUtils.setTextAndGetView(
                        (TextView) dialog.findViewById(R.id.textView),
                        "Watch Video Ad to unlock background.", 17, dialog, R.id.yes);
                ImageView closeBtn = dialog.findViewById(R.id.close);
                // The view returned by DialogTextUtils is used as the confirm button and starts
                // the reward flow for this frame id.
                watchBtn.setOnClickListener(new RewardAdClickListener(cb, dialog, frameId));
                closeBtn.setOnClickListener(new DialogCancelListener(dialog));

            } else {
                SharedGalleryState.clickCount++;
                // The counter is increased before it is tested, so the loading dialog appears on
                // taps 2, 4, 8, 12 and so on. Taps 1, 3, 5, 6 and 7 select the frame directly.
                if (SharedGalleryState.clickCount == 2 || SharedGalleryState.clickCount % 4 == 0) {
                    dialog = new Dialog(cb.activity.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adsloading);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // The loading dialog cannot be dismissed by the user and is left for the timer
                    // to handle.
                    dialog.setCancelable(false);
                    // Any running timer is cancelled before it is replaced, so the activity holds
                    // only one countdown at a time.
                    if (cb.activity.countDownTimer != null) {
                        cb.activity.countDownTimer.cancel();
                    }
                    cb.activity.countDownTimer = new AdCountDownTimer(cb, dialog, frameId);
                    cb.activity.countDownTimer.start();

                } else {
                    // Returns early because no dialog was built on this path.
                    FrameGalleryFragment.selectFrame(cb.activity, frameId);
                    return;
                }
            }
            dialog.show();

        }
    }

    /**
     * Holds the thumbnail view and the lock icon view of one gallery row.
     */
    public static final class FrameViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stickerView;
        public final ImageView lockView;

        public FrameViewHolder(View view) {
            super(view);
            stickerView = view.findViewById(R.id.item_sticker);
            lockView = view.findViewById(R.id.rlock);
        }
    }
}
