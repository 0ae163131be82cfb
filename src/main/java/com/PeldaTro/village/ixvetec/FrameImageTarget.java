package com.PeldaTro.village.ixvetec;

import android.graphics.drawable.Drawable;
import android.view.View;

import edit.FrameItem;
import targets.ImageTargetCallback;

/**
 * Image target for a background thumbnail. BackgroundAdapter.onClick reads the clicked view's tag
 * as an Integer and its id as the visual position, so resourceId and index are stored in that
 * form.
 */
public final class FrameImageTarget
        implements ImageTargetCallback<Drawable> {
    public final BackgroundAdapter.BackgroundViewHolder holder;
    public final FrameItem item;


    public FrameImageTarget(BackgroundAdapter.BackgroundViewHolder holder,
                     FrameItem item) {
        this.holder = holder;
        this.item = item;
    }


    @Override
    public void onResourceReady(Drawable resource) {
        BackgroundAdapter.BackgroundViewHolder h = this.holder;

        h.thumbView.setVisibility(View.VISIBLE);
        h.h.setTag(this.item.resourceId);
        h.h.setId(this.item.index);
    }

    @Override
    public void onLoadCleared() {

    }
}
