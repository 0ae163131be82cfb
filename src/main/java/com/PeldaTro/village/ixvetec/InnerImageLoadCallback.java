/*
 * A Glide listener for one LandFrameAdapter row that makes the row clickable only after its image
 * loads, by writing the item's resource id into the row's tag and its index into the row's id.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;
import android.view.View;


import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.edit.FrameItem;

public final class InnerImageLoadCallback implements RequestListener<Drawable> {


    public final LandFrameAdapter.LandFrameViewHolder holder;
    public final FrameItem item;

    public InnerImageLoadCallback(LandFrameAdapter.LandFrameViewHolder holder, FrameItem item) {
        this.holder = holder;
        this.item = item;
        // Clears the tag left on a recycled row so LandFrameAdapter.onClick ignores it until this
        // load succeeds; after a failed load the tag stays null.
        holder.itemView.setTag(null);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling.
        return false;
    }

    // Method to handle successfully loaded resource
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Show the thumbnail and tag the item view with the item's resource and index
        final Drawable drawable = (Drawable) resource;
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.itemView.setTag(item.resourceId);
        holder.itemView.setId(item.index);
        // Returning false lets Glide still put the drawable into the ImageView.
        return false;
    }
}
