/*
 * A Glide listener bound to one view holder and one FrameItem. The constructor clears the item
 * view's tag. onResourceReady makes the image visible and stamps resourceId as the tag and index
 * as the view id, which GalleryAdapter3.onClick reads back. Both callbacks return false, so Glide
 * still puts the drawable into its target.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;


import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.edit.FrameItem;

public final class ImageLoadListener implements RequestListener<Drawable> {
  public final GalleryAdapter3.GalleryViewHolder holder;

  public final FrameItem item;

  @Override
  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    holder.stickerView.setVisibility(0);
    holder.itemView.setTag(item.resourceId);
    holder.itemView.setId(item.index);
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    return false;
  }

  public ImageLoadListener(GalleryAdapter3.GalleryViewHolder holder, FrameItem item) {
      this.holder = holder;
      this.item = item;
      holder.itemView.setTag(null);
  }
}
