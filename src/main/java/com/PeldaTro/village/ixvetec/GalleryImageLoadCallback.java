package com.PeldaTro.village.ixvetec;

import android.view.View;

import app.edit.FrameSlot;
import com.squareup.picasso.Callback;

/**
 * Serves GalleryAdapter2 holders and tags the item view once its image has loaded.
 */
public final class GalleryImageLoadCallback implements Callback {

    public final GalleryAdapter2.GalleryViewHolder holder;
    public final FrameSlot item;

    public GalleryImageLoadCallback(GalleryAdapter2.GalleryViewHolder holder, FrameSlot item) {
        this.holder = holder;
        this.item = item;
        holder.itemView.setTag(null);
    }


    // Method to handle successfully loaded resource
    @Override
    public void onSuccess() {
        // Show the image and tag the item view with the item's resource and index
        holder.imageView.setVisibility(View.VISIBLE);
        // The tag and id are written only here, so a failed load leaves the view untagged.
        holder.itemView.setTag(item.resourceId);
        holder.itemView.setId(item.index);
    }

    /**
     * Nothing is tagged on error, and the view keeps its earlier visibility.
     */
    @Override
    public void onError(Exception e) {

    }
}
