/*
 * Shows FrameItem thumbnails in a RecyclerView for landoffbgActivity and locks every fifth
 * position unless SharedGalleryState.favoriteIds holds it. onBindViewHolder loads each image
 * through Glide with an InnerImageLoadCallback, which later writes the row's tag and id. onClick
 * needs both values. A locked tap offers a reward dialog. Other taps share
 * SharedGalleryState.clickCount with InnerFrameAdapter: most apply the background at once, and
 * some first show a loading dialog whose countdown timer is kept on the activity.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.edit.AdsUnavailableDismissListener;
import app.edit.DialogTextUtils;
import app.edit.FrameItem;
import app.edit.PhotoScrollListener;
import app.edit.PhotoScrollStateListener;
import app.edit.SharedGalleryState;

public final class LandFrameAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Each element must be a FrameItem; the list is kept by reference.
     */
    public final List<Object> items;
    /**
     * Starts null, which leaves taps ignored, and must be an ActivityCallback by the time a row is
     * tapped.
     */
    public LandFrameClickListener listener;

    public LandFrameAdapter(final landoffbgActivity activity, final RecyclerView recyclerView, final List items) {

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

        // The photo scroll listener needs a staggered layout manager, so it is only added when the
        // RecyclerView already has one.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new PhotoScrollListener(this, layoutManager));
        }

        // Added whatever the layout manager is.
        recyclerView.addOnScrollListener(new PhotoScrollStateListener(this));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final int layoutResId = R.layout.innergallery;

        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        final LandFrameViewHolder landFrameViewHolder = new LandFrameViewHolder(view);

        // A single click handler for all rows; it tells them apart by tag and id.
        view.setOnClickListener(this);

        return landFrameViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final LandFrameViewHolder viewHolder = (LandFrameViewHolder) holder;

        final FrameItem item = (FrameItem) this.items.get(position);

        // Load target image into ImageView
        ImageView imageView = viewHolder.thumbnail;
        ((RequestBuilder<Drawable>) Glide.with(imageView.getContext())
                .load(item.resourceId)
                .listener(new InnerImageLoadCallback(viewHolder, item)) // sets tag and id of the item view once loaded
                .centerCrop())
                .into(imageView);

        int H = position % 5; /** Every fifth item shows a lock unless its position is in favoriteIds **/

        // Example: position 5 shows the lock unless favoriteIds contains 5, while positions 6 to 9
        // never do. Setting GONE in the else branch clears a lock left on a recycled holder.
        if (H == 0 && !(SharedGalleryState.favoriteIds.contains(position))) {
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

        if (this.listener != null) {
            // The tag must hold an Integer. An untagged view is ignored until its image has loaded.
            final Object tag = view.getTag();
            // InnerImageLoadCallback clears the tag on every bind and sets it only on success, so
            // a row whose image failed stays unclickable.
            if (tag == null) {
                return;
            }
            final int position = (Integer) tag;
            // Only this id drives what follows; it is the FrameItem index written by
            // InnerImageLoadCallback.
            final int id = view.getId();
            // The listener must be an ActivityCallback, or the cast throws.
            final ActivityCallback selectListener = (ActivityCallback) this.listener;
            final landoffbgActivity activity = selectListener.activity;
            Dialog dialog;
            // Locked items offer a rewarded video ad to unlock them
            if (id % 5 == 0 && !SharedGalleryState.favoriteIds.contains(id)) {
                dialog = new Dialog(activity);
                // Requested before setContentView, as Android requires.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);
                // Color 0 is fully transparent.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                final View yesButton = DialogTextUtils.setTextAndGetView(
                        (TextView) dialog.findViewById(R.id.textView),
                        "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
                final View closeButton = dialog.findViewById(R.id.close);
                // The reward handler gets the listener, the dialog and the index so it can act on
                // this item.
                yesButton.setOnClickListener(new LandRewardClickListener(selectListener, dialog, id));
                closeButton.setOnClickListener(new AdsUnavailableDismissListener(dialog));
            } else {
                // An ad is shown on the second click and on every fourth one
                final int clicks = ++SharedGalleryState.clickCount;
                // Example: with clickCount at 3, the next tap makes 4 and shows the loading
                // dialog; the tap after that makes 5 and applies directly.
                if (clicks != 2 && clicks % 4 != 0) {
                    landoffbgActivity.applyBackground(activity, id);
                    // Returns before any dialog is built.
                    return;
                }
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adsloading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The loading dialog cannot be closed by back press or an outside tap.
                dialog.setCancelable(false);
                final CountDownTimer timer = activity.countDownTimer;
                // Cancels an earlier pending timer so that only the newest one runs.
                if (timer != null) {
                    timer.cancel();
                }
                // Kept on the activity so the next tap can cancel it.
                activity.countDownTimer = new ActivityLaunchTimer(selectListener, dialog, id);
                activity.countDownTimer.start();
            }
            // Shows whichever dialog the two branches above built.
            dialog.show();
        }
    }

    /**
     * Empty marker type; ActivityCallback must implement it to be stored in the listener field.
     */
    public interface LandFrameClickListener {
    }

    public static final class LandFrameViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;

        public final ImageView lockIcon;


        public LandFrameViewHolder(final View itemView) {
            super(itemView);
            // The innergallery layout must supply both item_sticker and rlock.
            this.thumbnail = (ImageView) itemView.findViewById(R.id.item_sticker);
            this.lockIcon =  (ImageView) itemView.findViewById(R.id.rlock);
        }
    }

}
