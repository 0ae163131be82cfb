/*
 * Shows background thumbnails in a RecyclerView and decides what a tap on one does.
 * onBindViewHolder starts a Glide load whose FrameImageTarget, once the image arrives, tags the
 * row with the resource id and sets its view id to the item's index; onClick reads both back.
 * Indices that are multiples of five stay locked until they appear in
 * SharedGalleryState.unlockedIds, and tapping a locked one opens a rewarded-ad prompt. Other taps
 * apply the background directly, except on certain counts of the shared click counter, where an
 * ads-loading dialog and countdown come first.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import java.util.List;

import app.edit.FrameItem;
import app.edit.StickerScrollListener;
import app.edit.WallScrollListener;
import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;
import app.edit.AdsNotLoadedClickListener;

public final class BackgroundAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Must hold FrameItem objects, because onBindViewHolder casts each one.
     */
    public final List<Object> items;
    /**
     * Taps do nothing while this is null. Once set it must be an InnerOffBgCallback, because
     * onClick casts it to that class.
     */
    public BackgroundClickListener listener = null;


    public BackgroundAdapter(final inneroffbgActivity activity, RecyclerView rv, List items) {
        ColorDrawable a;
        a = new ColorDrawable(Color.parseColor("#9ACCCD"));
        ColorDrawable b;
        b = new ColorDrawable(Color.parseColor("#8FD8A0"));
        ColorDrawable c;
        c = new ColorDrawable(Color.parseColor("#CBD890"));
        ColorDrawable d;
        d = new ColorDrawable(Color.parseColor("#DACC8F"));
        ColorDrawable e;
        e = new ColorDrawable(Color.parseColor("#D9A790"));
        ColorDrawable f;
        f = new ColorDrawable(Color.parseColor("#D18FD9"));
        ColorDrawable g;
        g = new ColorDrawable(Color.parseColor("#FF6772"));
        ColorDrawable h;
        h = new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;


        // WallScrollListener is attached only for a staggered grid; StickerScrollListener is
        // attached for any layout manager.
        if (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutmanager = (StaggeredGridLayoutManager) rv.getLayoutManager();

            rv.addOnScrollListener(new WallScrollListener(this, layoutmanager));
        }

        rv.addOnScrollListener(new StickerScrollListener(this));

    }



    @Override
    public void onClick(View view) {
        BackgroundClickListener listener = this.listener;
        // A view whose thumbnail has not loaded yet has no tag, so its tap is ignored.
        if (listener != null && view.getTag() != null) {
            // The tag is the resource id set by FrameImageTarget. visualPosition comes from the
            // view id, which that target sets to the item's index rather than to the adapter
            // position.
            int id = (Integer) view.getTag();
            int visualPosition = view.getId();
            InnerOffBgCallback callback = (InnerOffBgCallback) listener;
            inneroffbgActivity hostActivity = callback.activity;
            Dialog dialog;
            // every fifth background is locked until a rewarded ad has been watched
            if (visualPosition % 5 == 0 && !SharedGalleryState.unlockedIds.contains(visualPosition)) {
                dialog = new Dialog(hostActivity);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.rewardads);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                TextView textPrompt = (TextView) dialog.findViewById(R.id.textView);
                RelativeLayout rewardshardBtn = (RelativeLayout) DialogTextUtils.setTextAndGetView(textPrompt, "Watch Video Ad to unlock background.", 17, dialog, R.id.yes);
                ImageView enableshareBtn = (ImageView) dialog.findViewById(R.id.close);
                // The confirm button receives the callback, the dialog and the index to unlock;
                // the close button receives only the dialog.
                rewardshardBtn.setOnClickListener(new AdUnlockClickListener(callback, dialog, visualPosition));
                enableshareBtn.setOnClickListener(new AdsNotLoadedClickListener(dialog));
            } else {
                // The counter is static shared state, so it keeps counting across adapter
                // instances.
                int clickCount = SharedGalleryState.clickCount + 1;
                SharedGalleryState.clickCount = clickCount;
                // Taps 1, 3, 5, 6 and 7 apply the background at once. Taps 2, 4, 8, 12 and every
                // later multiple of four open the ads-loading dialog instead.
                if (clickCount != 2 && clickCount % 4 != 0) {
                    inneroffbgActivity.applyBackground(hostActivity, visualPosition);
                    return;
                }
                dialog = new Dialog(hostActivity);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.adsloading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Back presses and outside taps cannot dismiss this dialog.
                dialog.setCancelable(false);
                CountDownTimer x = hostActivity.countDownTimer;
                // Any earlier countdown stored on the activity is cancelled before it is replaced,
                // so at most one timer started here runs at a time.
                if (x != null) {
                    x.cancel();
                }

                hostActivity.countDownTimer = new AdCountdownTimer(callback, dialog, visualPosition);
                hostActivity.countDownTimer.start();
            }
            // Both remaining branches leave a dialog to show; the direct-apply path has already
            // returned.
            dialog.show();
        }

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.innergallery, parent, false);
        BackgroundViewHolder vh = new BackgroundViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder h = (BackgroundViewHolder) holder;
        FrameItem item = (FrameItem) items.get(position);

        ImageView thumbv = h.thumbView;
        Context context = thumbv.getContext();
        // Creating a new FrameImageTarget clears the recycled row's tag immediately, so an earlier
        // item's tag can't be tapped while the new image loads.
        RequestBuilder<Drawable> popupMode = Glide.with(context).load(item.resourceId).listener(new FrameImageTarget(h, item)).centerCrop();
        popupMode.into(thumbv);
        // Lock state here follows the adapter position: unlocked positions such as 0, 5 and 10 get
        // the first visibility value, and all other positions get the second.
        int lockVisibility = (position % 5 == 0 && !SharedGalleryState.unlockedIds.contains(position)) ? 0 : 8;
        h.lockView.setVisibility(lockVisibility);
    }

    public interface BackgroundClickListener {
    }

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final ImageView lockView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            View rv = itemView.findViewById(R.id.item_sticker);
            this.thumbView = (ImageView) rv;
            ImageView rv2 = itemView.findViewById(R.id.rlock);
            this.lockView = rv2;
        }
    }
}
