/*
 * Shows FrameItem thumbnails in a RecyclerView with Glide, putting a lock icon on every fifth
 * entry that is not in SharedGalleryState.unlockedIds. The adapter is the click listener for every
 * row. A click reads the view's tag and id and passes on through a ResultHolder listener to the
 * owning WallsFragment. A locked id opens a reward-ad dialog. Otherwise a shared click counter
 * decides whether to show an ad-loading dialog with an AdWaitTimer2 or to open the wallpaper
 * directly. Scroll listeners are added to the RecyclerView during construction.
 */
package app.edit;

import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;
import java.util.List;

public final class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    /**
     * Elements are cast to FrameItem during binding, so every element must be one.
     */
    public final List<Object> items;
    /**
     * Null until assigned, and onClick does nothing while it is null; it must be a ResultHolder.
     */
    public ItemClickListener listener;

    public static final class GalleryViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView image;
        public final ImageView lockIcon;

        public GalleryViewHolder(View itemView)
        {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_sticker);
            lockIcon = (ImageView) itemView.findViewById(R.id.rlock);
        }
    }

    public interface ItemClickListener
    {
    }

    public GalleryAdapter(FragmentActivity activity, RecyclerView recyclerView, ArrayList items)
    {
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
        // The staggered-grid scroll listener is added only for a StaggeredGridLayoutManager, while
        // RecyclerScrollListener is always added.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
        {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new StaggeredScrollListener(this, staggeredLayoutManager));
        }
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, recyclerView));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
        FrameItem item = (FrameItem) items.get(i);
        Context context = galleryViewHolder.image.getContext();
        // The request listener gets the holder and item, so it can act on this row when the load
        // finishes.
        ThumbnailRequestListener requestListener = new ThumbnailRequestListener(galleryViewHolder, item);
        Glide.with(context).load(item.resourceId).listener(requestListener).into(galleryViewHolder.image);
        // 8 is View.GONE and 0 is View.VISIBLE. Positions 0, 5, 10 and so on show the lock unless
        // that position is in unlockedIds, so position 5 stays locked until 5 is added.
        int i2 = 8;
        if (i % 5 == 0 && !SharedGalleryState.unlockedIds.contains(Integer.valueOf(i)))
        {
            i2 = 0;
        }
        galleryViewHolder.lockIcon.setVisibility(i2);
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i)
    {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gallery, recyclerView, false);
        GalleryViewHolder galleryViewHolder = new GalleryViewHolder(inflate);
        inflate.setOnClickListener(this);
        return galleryViewHolder;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing happens until a listener is set, nor for a view whose thumbnail has not loaded
        // yet (no tag). The listener must be a ResultHolder, or this throws.
        if (this.listener != null && view.getTag() != null)
        {
            ((Integer) view.getTag()).intValue();
            // The view id, not the adapter position, drives the lock check, the dialogs and the
            // wallpaper opened.
            int id = view.getId();
            ResultHolder clickListener = (ResultHolder) this.listener;
            int i = id % 5;
            WallsFragment wallsFragment = clickListener.owner;
            Dialog dialog;
            if (i == 0 && !SharedGalleryState.unlockedIds.contains(Integer.valueOf(id)))
            {
                dialog = new Dialog(wallsFragment.getActivity());
                // 1 is Window.FEATURE_NO_TITLE; the transparent ColorDrawable(0) below lets the
                // layout's own shape show.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.rewardads);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                TextView textView = (TextView) dialog.findViewById(R.id.textView);
                textView.setText("Watch Video Ad to unlock background.");
                // 17 is Gravity.CENTER.
                textView.setGravity(17);
                RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.yes);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
                relativeLayout.setOnClickListener(new WatchAdClickListener(clickListener, dialog, id));
                imageView.setOnClickListener(new DismissAdClickListener(dialog));
            }
            else
            {
                // The counter is static, so it keeps counting across adapters. Clicks 2, 4, 8, 12
                // and so on show the ad dialog, while 1, 3, 5, 6 and 7 open the wallpaper at once.
                int i3 = SharedGalleryState.clickCount + 1;
                SharedGalleryState.clickCount = i3;
                if (i3 == 2 || i3 % 4 == 0)
                {
                    dialog = new Dialog(wallsFragment.getActivity());
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.adsloading);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // The dialog cannot be dismissed by the user while the timer is pending.
                    dialog.setCancelable(false);
                    CountDownTimer countDownTimer = wallsFragment.countDownTimer;
                    if (countDownTimer != null)
                    {
                        // Any earlier pending timer is cancelled so that only the newest click
                        // reaches its finish.
                        countDownTimer.cancel();
                    }
                    wallsFragment.countDownTimer = new AdWaitTimer2(clickListener, dialog, id);
                    wallsFragment.countDownTimer.start();
                }
                else
                {
                    WallsFragment.openWallpaper(wallsFragment, id);
                    // Returns early because no dialog was built on this path.
                    return;
                }
            }
            // Shows whichever dialog one of the two branches built.
            dialog.show();
        }
    }
}
