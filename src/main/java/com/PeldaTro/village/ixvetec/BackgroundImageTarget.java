/*
 * Glide request listener that marks an InnerFrameAdapter row ready only after its image loads.
 * Construction clears the row's tag. A successful load shows the thumbnail, tags the row with the
 * item's resource id and sets its view id to the item's index. A failed load leaves the tag null.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.edit.FrameItem;

public final class BackgroundImageTarget
        implements RequestListener<Drawable> {
    public final InnerFrameAdapter.InnerFrameViewHolder holder;
    public final FrameItem item;


    public BackgroundImageTarget(InnerFrameAdapter.InnerFrameViewHolder holder,
                          FrameItem item) {
        this.holder = holder;
        this.item = item;
        holder.itemView.setTag(null);
    }


    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        InnerFrameAdapter.InnerFrameViewHolder h = this.holder;

        h.thumbnail.setVisibility(View.VISIBLE);
        h.itemView.setTag(this.item.resourceId);
        h.itemView.setId(this.item.index);
        // Returning false lets Glide go on to put the drawable into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
