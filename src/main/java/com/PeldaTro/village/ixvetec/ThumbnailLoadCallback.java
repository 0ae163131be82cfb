/*
 * Picasso callback for a GalleryAdapter row. Construction clears the row's tag. A successful load
 * shows the thumbnail, tags the row with the slot's resource id and sets its view id to the slot's
 * index. An error leaves the tag null.
 */
package com.PeldaTro.village.ixvetec;

import android.view.View;

import app.edit.FrameSlot;
import com.squareup.picasso.Callback;

public final class ThumbnailLoadCallback
        implements Callback {
    public final GalleryAdapter.GalleryViewHolder holder;
    public final FrameSlot item;


    public ThumbnailLoadCallback(
            GalleryAdapter.GalleryViewHolder holder, FrameSlot item) {
        this.holder = holder;
        this.item = item;
        holder.itemView.setTag(null);
    }


    @Override
    public void onSuccess() {
        GalleryAdapter.GalleryViewHolder h = this.holder;

        h.thumbnail.setVisibility(View.VISIBLE);
        h.itemView.setTag(item.resourceId);
        h.itemView.setId(item.index);
    }


    @Override
    public void onError(Exception e) {
    }
}
