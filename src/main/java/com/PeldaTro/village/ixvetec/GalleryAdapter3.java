/*
 * A RecyclerView adapter that shows FrameItem images, loaded through Glide, and handles taps on
 * them. Each bind attaches an ImageLoadListener. Once the image is ready, the listener writes the
 * item's resourceId as the view tag and its index as the view id, and onClick reads both back.
 * Every fifth position shows a lock until SharedGalleryState.selectedIds holds it. A tap on a
 * locked item offers a rewarded-ad dialog. Other taps raise the shared
 * SharedGalleryState.clickCount, then either apply the frame directly or show a loading dialog
 * while FrameAdTimer runs.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.edit.DialogTextUtils;
import app.edit.FrameItem;
import app.edit.GalleryScrollListener2;
import app.edit.SharedGalleryState;
import app.edit.StaggeredScrollListener4;

public final class GalleryAdapter3 extends RecyclerView.Adapter implements View.OnClickListener{

    public final List<Object> items;
    public OnItemClickListener clickListener;


    public GalleryAdapter3(final landframeActivity pickerActivity, RecyclerView recyclerView, List<Object> items) {
        // Taps do nothing until clickListener is assigned, and onClick casts it to
        // FrameClickCallback.
        clickListener = null;
        int colorBlue = Color.parseColor("#9ACCCD");
         ColorDrawable drawable = new ColorDrawable(colorBlue);
         colorBlue = Color.parseColor("#8FD8A0");
         ColorDrawable drawable1 = new ColorDrawable(colorBlue);
         colorBlue = Color.parseColor("#CBD890");
         ColorDrawable drawable2 = new ColorDrawable(colorBlue);
         colorBlue = Color.parseColor("#DACC8F");
         ColorDrawable drawable3 = new ColorDrawable(colorBlue);
         colorBlue = Color.parseColor("#D9A790");
         ColorDrawable drawable4 = new ColorDrawable(colorBlue);
         colorBlue = Color.parseColor("#D18FD9");
         ColorDrawable drawable5 = new ColorDrawable(colorBlue);
         colorBlue = Color.parseColor("#FF6772");
         ColorDrawable drawable6 = new ColorDrawable(colorBlue);
         colorBlue = Color.parseColor("#DDFB5C");
         ColorDrawable drawable7 = new ColorDrawable(colorBlue);
         this.items = items;
        // The staggered-grid scroll listener is added only for a StaggeredGridLayoutManager, while
        // GalleryScrollListener2 is always added.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new StaggeredScrollListener4(this,layoutManager));
        }
        recyclerView.addOnScrollListener(new GalleryScrollListener2(this));
    }

    @Override

    public  void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryAdapter3.GalleryViewHolder localStickerViewHolder = (GalleryAdapter3.GalleryViewHolder) holder;
        // items is a List<Object>, but each entry must be a FrameItem or this cast fails.
        final FrameItem localSticker =  (FrameItem) this.items.get(position);
        ImageView imageView = localStickerViewHolder.stickerView;
        RequestBuilder<Drawable> bitmapTypeRequest = Glide.with(imageView.getContext()).load((Integer) localSticker.resourceId);
        // A new listener is made on every bind, and its constructor clears the tag, so a recycled
        // view cannot be tapped with the previous item's data before its new image loads.
        ImageLoadListener imageLoadListener = new ImageLoadListener(localStickerViewHolder, localSticker);
        bitmapTypeRequest.listener(imageLoadListener).centerCrop().into(localStickerViewHolder.stickerView);
        // Every fifth item stays locked until it has been unlocked
        if (position%5 == 0 && !SharedGalleryState.selectedIds.contains(position)) {
            // 0 is View.VISIBLE and 8 is View.GONE. For example, positions 0, 5 and 10 show the
            // lock unless their number is in selectedIds.
            localStickerViewHolder.lockView.setVisibility(0);
        } else {
            localStickerViewHolder.lockView.setVisibility(8);
        }
    }

    @Override

    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View  itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.innergallery, parent, false);
        final GalleryAdapter3.GalleryViewHolder galleryViewHolder = new GalleryAdapter3.GalleryViewHolder(itemView);
        // One adapter-wide listener serves every item view, so items are told apart only by the
        // tag and id that ImageLoadListener sets.
        itemView.setOnClickListener(this);
        return galleryViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All items share one layout, so a single view type is enough.
        return 0;
    }


    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {

        public final ImageView stickerView;
        public final ImageView lockView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            stickerView = (ImageView) itemView.findViewById(R.id.item_sticker);
            lockView = (ImageView) itemView.findViewById(R.id.rlock);
        }
    }

    public static interface OnItemClickListener {
    }


    @Override
    public void onClick(View view) {
        OnItemClickListener listener = clickListener;
        // A view whose image has not loaded yet has no tag and no item id, so its tap is ignored.
        if (listener != null && view.getTag() != null) {
            int resId = (int) view.getTag();

            // The view id holds FrameItem.index, set in ImageLoadListener. The lock test and the
            // ad logic below use this value.
            int index = view.getId();
            FrameClickCallback callback = (FrameClickCallback) listener;
            landframeActivity activity = callback.activity;
            Dialog dialog;
            if (index % 5 == 0 && !SharedGalleryState.selectedIds.contains(index)) {
                // Locked item: offer a rewarded ad to unlock it
                dialog = new Dialog(activity);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.rewardads);
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                View yesButton = DialogTextUtils.setTextAndGetView((TextView) dialog.findViewById(
                        R.id.textView), "Watch Video Ad to unlock background.", 17, dialog,
                        R.id.yes);
                View closeButton = dialog.findViewById(R.id.close);
                // The yes view starts the rewarded-ad unlock for this index, and the close view
                // only dismisses the dialog.
                yesButton.setOnClickListener(new RewardUnlockClickListener(callback, dialog, index));
                closeButton.setOnClickListener(new DialogDismissListener(dialog));
            } else {
                // The counter is static and shared across the gallery. Tracing clicks 1 to 8:
                // clicks 1, 3, 5, 6 and 7 apply the frame directly, while clicks 2, 4 and 8 go to
                // the ad path.
                int clickCount = SharedGalleryState.clickCount + 1;
                SharedGalleryState.clickCount = clickCount;
                // An ad is shown on the second click and on every fourth one
                if (clickCount != 2 && clickCount % 4 != 0) {
                    landframeActivity.applyFrame(activity, index);
                    return;
                }
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.adsloading);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The loading dialog cannot be dismissed by the user, so FrameAdTimer decides when
                // it closes.
                dialog.setCancelable(false);
                // Any earlier timer is cancelled, so only one FrameAdTimer is pending on the
                // activity at a time.
                CountDownTimer timer = activity.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                (activity.countDownTimer = new FrameAdTimer(callback, dialog, index)).start();
            }
            // Shows whichever dialog the branch above built: the unlock offer or the ad-loading
            // dialog.
            dialog.show();
        }
    }
}
