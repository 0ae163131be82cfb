package app.edit;

import android.graphics.drawable.Drawable;
import android.view.View;

import imageload.ImageTargetCallback;

public final class ThumbnailRequestListener implements ImageTargetCallback<Drawable> {
    public final GalleryAdapter.GalleryViewHolder holder;
    public final FrameItem frameItem;

    public ThumbnailRequestListener(GalleryAdapter.GalleryViewHolder galleryViewHolder, FrameItem frameItem) {
        holder = galleryViewHolder;
        this.frameItem = frameItem;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        this.holder.image.setVisibility(View.VISIBLE);
        this.holder.h.setTag(this.frameItem.resourceId);
        this.holder.h.setId(this.frameItem.index);
    }

    @Override
    public final void onLoadCleared() {
    }
}
