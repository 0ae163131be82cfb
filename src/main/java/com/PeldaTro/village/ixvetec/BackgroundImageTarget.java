package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;
import android.view.View;

import edit.FrameItem;
import targets.ImageTargetCallback;

/**
 * Image target for an InnerFrameAdapter row. When the drawable is ready it shows thumbnail and
 * records resourceId as tag and index as id.
 */
public final class BackgroundImageTarget
        implements ImageTargetCallback<Drawable> {
    public final InnerFrameAdapter.InnerFrameViewHolder holder;
    public final FrameItem item;


    public BackgroundImageTarget(InnerFrameAdapter.InnerFrameViewHolder holder,
                          FrameItem item) {
        this.holder = holder;
        this.item = item;
    }


    @Override
    public void onResourceReady(Drawable resource) {
        InnerFrameAdapter.InnerFrameViewHolder h = this.holder;

        h.thumbnail.setVisibility(View.VISIBLE);
        h.h.setTag(this.item.resourceId);
        h.h.setId(this.item.index);
    }

    @Override
    public void onLoadCleared() {

    }
}
