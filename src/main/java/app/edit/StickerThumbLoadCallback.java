/*
 * Glide listener for one grid cell: it clears the cell's tag when created and, once the thumbnail
 * is ready, sets the tag to the item's resourceId and the view id to the item's index, which
 * StickerGalleryAdapter's onClick needs. Returning false lets Glide still put the image into its
 * target.
 */
package app.edit;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;

public final class StickerThumbLoadCallback implements RequestListener<Drawable> {
    public final StickerGalleryAdapter.StickerViewHolder holder;
    public final FrameItem item;

    public StickerThumbLoadCallback(StickerGalleryAdapter.StickerViewHolder holder, FrameItem item) {
        this.holder = holder;
        this.item = item;
        holder.itemView.setTag(null);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the tag stays null, so taps on that cell are ignored.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.image.setVisibility(View.VISIBLE);
        this.holder.itemView.setTag(this.item.resourceId);
        this.holder.itemView.setId(this.item.index);
        return false;
    }
}
