/*
 * Glide request listener for a BackgroundAdapter row. Construction clears the row's tag. A
 * successful load shows the thumbnail, tags the row with the resource id and sets its view id to
 * the item's index, which BackgroundAdapter.onClick reads back. A failed load leaves the tag null,
 * so the row keeps ignoring taps.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.edit.FrameItem;

public final class FrameImageTarget
        implements RequestListener<Drawable> {
    public final BackgroundAdapter.BackgroundViewHolder holder;
    public final FrameItem item;


    public FrameImageTarget(BackgroundAdapter.BackgroundViewHolder holder,
                     FrameItem item) {
        this.holder = holder;
        this.item = item;
        holder.itemView.setTag(null);
    }


    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        BackgroundAdapter.BackgroundViewHolder h = this.holder;

        h.thumbView.setVisibility(View.VISIBLE);
        h.itemView.setTag(this.item.resourceId);
        h.itemView.setId(this.item.index);
        // Returning false leaves Glide to set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
