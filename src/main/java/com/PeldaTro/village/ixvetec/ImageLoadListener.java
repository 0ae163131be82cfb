package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;

import edit.FrameItem;
import image.ImageTargetCallback;

public final class ImageLoadListener implements ImageTargetCallback<Drawable> {
  public final GalleryAdapter3.GalleryViewHolder holder;

  public final FrameItem item;

  @Override
  public void onResourceReady(Drawable drawable) {
    // The tag and id set here are what GalleryAdapter3.onClick reads back as resource id and item
    // index.
    holder.stickerView.setVisibility(0);
    holder.itemView.setTag(item.resourceId);
    holder.itemView.setId(item.index);
  }

  @Override
  public void onLoadFailed() {}

  public ImageLoadListener(GalleryAdapter3.GalleryViewHolder holder, FrameItem item) {
      this.holder = holder;
      this.item = item;
  }
}
