/*
 * Glide request listener for one grid cell. Once the image is ready it shows the cell's sticker
 * view, tags the item view with the frame's resource ID and sets the view's ID to the frame's
 * position. A failed load changes nothing, and both callbacks return false, so Glide still
 * delivers the result or the error to the target itself.
 */
package app.edit;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;

public final class ImageLoadCallback implements RequestListener<Drawable> {
    public final BackgroundAdapter.ViewHolder holder;
    public final FrameItem item;

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable2 = (Drawable) drawable;
        holder.stickerView.setVisibility(View.VISIBLE);
        View view = holder.itemView;
        // Tag and ID are set only on success, so a failed load leaves the view without a tag.
        view.setTag(Integer.valueOf(item.resourceId));
        view.setId(item.index);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // No-op
        return false;
    }


    public ImageLoadCallback(BackgroundAdapter.ViewHolder holder, FrameItem item) {
        this.holder = holder;
        this.item = item;
        // The tag is cleared at construction so a recycled view does not carry the previous item's
        // resource ID while the new image loads.
        holder.itemView.setTag(null);
    }
}
