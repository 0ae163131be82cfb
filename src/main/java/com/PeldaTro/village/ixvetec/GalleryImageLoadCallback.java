package com.PeldaTro.village.ixvetec;

import android.view.View;

import app.edit.FrameSlot;
import loader.ImageLoadCallback;

/**
 * Serves GalleryAdapter2 holders and tags the item view once its image has loaded.
 */
public final class GalleryImageLoadCallback implements ImageLoadCallback {

    public final GalleryAdapter2.GalleryViewHolder holder;
    public final FrameSlot item;

    public GalleryImageLoadCallback(GalleryAdapter2.GalleryViewHolder holder, FrameSlot item) {
        this.holder = holder;
        this.item = item;
    }


    // Method to handle successfully loaded resource
    @Override
    public void onLoadSuccess() {
        // Show the image and tag the item view with the item's resource and index
        holder.imageView.setVisibility(View.VISIBLE);
        // The tag and id are written only here, so a failed load leaves the view untagged.
        holder.h.setTag(item.resourceId);
        holder.h.setId(item.index);
    }

    /**
     * Nothing is tagged on error, and the view keeps its earlier visibility.
     */
    @Override
    public void onLoadError() {

    }
}
