/*
 * Picasso callback that marks a StickerAdapter row ready once its image loads. Construction clears
 * the row's tag. Success stores the file path as the tag, which StickerAdapter.onClick reads, and
 * the index as the view id. An error leaves the tag null.
 */
package com.PeldaTro.village.ixvetec;

import android.view.View;

import app.edit.IndexedLabel;
import com.squareup.picasso.Callback;

public final class StickerLoadCallback
        implements Callback {
    public final StickerAdapter.StickerViewHolder holder;
    public final IndexedLabel item;


    public StickerLoadCallback(StickerAdapter.StickerViewHolder holder,
                                     IndexedLabel item) {
        this.holder = holder;
        this.item = item;
        holder.itemView.setTag(null);
    }


    @Override
    public void onSuccess() {
        StickerAdapter.StickerViewHolder h = this.holder;

        h.stickerView.setVisibility(View.VISIBLE);
        h.itemView.setTag(this.item.label);
        h.itemView.setId(this.item.index);
    }

    @Override
    public void onError(Exception e) {

    }
}
