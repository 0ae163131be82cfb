package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.edit.FrameItem;
import target.ImageTargetCallback;

/**
 * Serves LandFrameAdapter holders. After a load it tags the item view, because
 * LandFrameAdapter.onClick reads the tag as the position and the id for its lock rule.
 */
public final class InnerImageLoadCallback implements ImageTargetCallback<Drawable> {


    public final LandFrameAdapter.LandFrameViewHolder holder;
    public final FrameItem item;

    public InnerImageLoadCallback(LandFrameAdapter.LandFrameViewHolder holder, FrameItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLoadCleared() {
    }

    // Method to handle successfully loaded resource
    @Override
    public void onResourceReady(Object resource) {
        // Show the thumbnail and tag the item view with the item's resource and index
        final Drawable drawable = (Drawable) resource;
        holder.thumbnail.setVisibility(View.VISIBLE);
        // Both values are set only on success, so until then the item view carries no Integer tag.
        holder.h.setTag(item.resourceId);
        holder.h.setId(item.index);
    }
}
