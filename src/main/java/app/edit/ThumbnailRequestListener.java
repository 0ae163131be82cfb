/*
 * Glide listener for a grid thumbnail. Once the image is ready, it shows the image and tags the
 * item view with the frame's resource id and index.
 */
package app.edit;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;


public final class ThumbnailRequestListener implements RequestListener<Drawable> {
    public final GalleryAdapter.GalleryViewHolder holder;
    public final FrameItem frameItem;

    public ThumbnailRequestListener(GalleryAdapter.GalleryViewHolder galleryViewHolder, FrameItem frameItem) {
        holder = galleryViewHolder;
        this.frameItem = frameItem;
        // The tag is cleared when the request is set up, so it holds a resource id only after the
        // load succeeds.
        galleryViewHolder.itemView.setTag(null);
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        this.holder.image.setVisibility(View.VISIBLE);
        this.holder.itemView.setTag(this.frameItem.resourceId);
        this.holder.itemView.setId(this.frameItem.index);
        // Returning false lets Glide still put the drawable into its target; on a failed load,
        // handling is likewise left to Glide.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
