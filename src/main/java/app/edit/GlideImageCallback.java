/*
 * Glide listener for one frame thumbnail. The constructor clears the row's tag so the row counts
 * as not yet loaded. When the drawable is ready, the listener shows stickerView, tags the row with
 * the item's resource id and sets the row id to the item index. Both callbacks return false, so
 * Glide still handles the result on its target as usual.
 */
package app.edit;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;

public final class GlideImageCallback implements RequestListener<Drawable>
{
    public final FrameAdapter.FrameViewHolder holder;
    public final FrameItem item;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the tag stays null from the constructor.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        Drawable drawable = (Drawable) obj;
        FrameAdapter.FrameViewHolder viewHolder = this.holder;
        viewHolder.stickerView.setVisibility(View.VISIBLE);
        FrameItem item = this.item;
        Integer num = item.resourceId;
        View view = viewHolder.itemView;
        // The tag marks the row as loaded, and the id carries the item index for click handling.
        view.setTag(num);
       view.setId(item.index);
        return false;
    }

    public GlideImageCallback(FrameAdapter.FrameViewHolder frameViewHolder, FrameItem item)
    {
        this.holder = frameViewHolder;
        this.item = item;
        frameViewHolder.itemView.setTag(null);
    }
}
