/*
 * Binds FrameItem thumbnails into a RecyclerView with Glide, shows a lock icon on every fifth
 * position, and turns taps into one of three outcomes. onBindViewHolder loads the image and sets
 * the lock. The Glide listener then fills in the row's tag and id, which onClick reads. A locked
 * tap opens a reward dialog. Any other tap either applies the frame at once or first shows a
 * non-cancelable loading dialog run by a countdown timer kept on the activity. The unlocked set
 * and the click counter live in SharedGalleryState, and LandFrameAdapter uses the same counter.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

import app.edit.AdsUnavailableClickListener;
import app.edit.DialogTextUtils;
import app.edit.FrameItem;
import app.edit.StickerScrollListener;
import app.edit.SharedGalleryState;
import app.edit.WallScrollListener;

public final class InnerFrameAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Each element must be a FrameItem; the caller's list is held by reference, not copied.
     */
    public final List<Object> items;
    /**
     * Null until assigned, which leaves taps ignored; onClick also needs this to be a
     * FramesItemListener.
     */
    public InnerFrameClickListener listener;

    public InnerFrameAdapter(final inneroffframeActivity activity, final RecyclerView recyclerView, final List items) {

        super();
        this.listener = null;

        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));

        new ColorDrawable(Color.parseColor("#CBD890"));

        new ColorDrawable(Color.parseColor("#DACC8F"));

        new ColorDrawable(Color.parseColor("#D9A790"));

        new ColorDrawable(Color.parseColor("#D18FD9"));

        new ColorDrawable(Color.parseColor("#FF6772"));

        new ColorDrawable(Color.parseColor("#DDFB5C"));

        this.items = items;

        // The wall scroll listener needs a staggered layout manager, so the RecyclerView must have
        // one before this constructor runs, or that listener is never added.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new WallScrollListener(this, layoutManager));
        }

        // Added whatever the layout manager is; building a second adapter on the same RecyclerView
        // adds a second set of listeners.
        recyclerView.addOnScrollListener(new StickerScrollListener(this));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final int layoutResId = R.layout.innergallery;

        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        final InnerFrameViewHolder innerFrameViewHolder = new InnerFrameViewHolder(view);

        // Every row shares this adapter as its click handler; onClick tells rows apart by tag and
        // id.
        view.setOnClickListener(this);

        return innerFrameViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final InnerFrameViewHolder viewHolder = (InnerFrameViewHolder) holder;

        final FrameItem item = (FrameItem) this.items.get(position);

        // Load target image into ImageView
        ImageView imageView = viewHolder.thumbnail;
        (Glide.with(imageView.getContext())
                .load(item.resourceId)
                .listener(new BackgroundImageTarget(viewHolder, item)) // sets tag and id of the item view once loaded
                .centerCrop())
                .into(imageView);

        int H = position % 5; /** Every fifth item shows a lock unless its position is in hiddenIds **/

        // Example: position 10 gives H 0 and shows the lock unless hiddenIds contains 10, while
        // position 11 never shows it. Both branches set visibility because a recycled holder keeps
        // its previous state.
        if (H == 0 && !(SharedGalleryState.hiddenIds.contains(position))) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onClick(final View view) {

        // The tag must be an Integer. A view without one (image not loaded yet) is ignored.
        if (this.listener != null && view.getTag() != null) {
            final int position = (Integer) view.getTag();
            // This is the id the load listener wrote; it drives both the lock test and the apply
            // call below.
            final int id = view.getId();
            // The listener must be a FramesItemListener; any other implementation throws
            // ClassCastException.
            final FramesItemListener selectListener = (FramesItemListener) this.listener;
            final inneroffframeActivity activity = selectListener.activity;
            Dialog dialog;
            // Locked items offer a rewarded video ad to unlock them
            if (id % 5 == 0 && !SharedGalleryState.hiddenIds.contains(id)) {
                dialog = new Dialog(activity);
                // Must be requested before setContentView, because Android rejects window features
                // once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);
                // Color value 0 is fully transparent, so only the layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Puts the unlock prompt into the text view; the view it returns gets the unlock
                // handler below.
                final View yesButton = DialogTextUtils.setTextAndGetView(
                        (TextView) dialog.findViewById(R.id.textView),
                        "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
                final View closeButton = dialog.findViewById(R.id.close);
                yesButton.setOnClickListener(new FrameApplyClickListener(selectListener, dialog, id));
                closeButton.setOnClickListener(new AdsUnavailableClickListener(dialog));
            } else {
                // An ad is shown on the second click and on every fourth one
                final int clicks = ++SharedGalleryState.clickCount;
                if (clicks != 2 && clicks % 4 != 0) {
                    inneroffframeActivity.applyFrame(activity, id);
                    // Returning here skips building any dialog, so this path shows nothing.
                    return;
                }
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adsloading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Back presses and outside taps cannot close it; only code holding the dialog can.
                dialog.setCancelable(false);
                final CountDownTimer timer = activity.countDownTimer;
                // Stops an earlier pending timer so that it does not also fire on top of the new
                // one.
                if (timer != null) {
                    timer.cancel();
                }
                // Stored on the activity so the next tap can find it and cancel it.
                activity.countDownTimer = new ApplyDelayTimer(selectListener, dialog, id);
                activity.countDownTimer.start();
            }
            // Reached by both the locked branch and the loading branch.
            dialog.show();
        }
    }

    /**
     * Empty marker type; onClick casts the field to FramesItemListener, so that class must
     * implement it.
     */
    public interface InnerFrameClickListener {
    }

    public static final class InnerFrameViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;

        public final ImageView lockIcon;


        public InnerFrameViewHolder(final View itemView) {
            super(itemView);
            // Both views must exist in the innergallery layout, or binding hits a null view.
            this.thumbnail = (ImageView) itemView.findViewById(R.id.item_sticker);
            this.lockIcon =  (ImageView) itemView.findViewById(R.id.rlock);
        }
    }

}
