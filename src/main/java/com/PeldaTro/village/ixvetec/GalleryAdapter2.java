/*
 * Shows a list of FrameSlot items as image rows in a RecyclerView and loads each slot's drawable
 * resource with Picasso. Row clicks go to an optional OnItemClickListener. The adapter itself is
 * the click listener for every inflated row, and onClick turns the row's tag into the position it
 * reports. Items are held as plain Objects and cast to FrameSlot when bound, so the list given to
 * the constructor must hold only FrameSlot instances.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.edit.FrameSlot;

public final class GalleryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final List<Object> items;
    /**
     * Null until a caller assigns it; while it is null, row clicks are dropped.
     */
    public OnItemClickListener onItemClickListener = null;

    public final static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.item_sticker);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the XML layout params are resolved against it.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery1, parent, false);
        RecyclerView.ViewHolder vh = new GalleryViewHolder(v1);
        // One listener instance serves all rows, so onClick can tell rows apart only by their
        // tags.
        v1.setOnClickListener(this);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder holder2 = (GalleryViewHolder) holder;
        Log.d("image is: " + position, "image is: 0");

        FrameSlot frameSlot = (FrameSlot) this.items.get(position);
        ImageView imageView = holder2.imageView;

        imageView.getContext();

        Picasso loader = Picasso.get();
        int resourceId = frameSlot.resourceId;
        // A slot whose resourceId is 0 makes binding throw IllegalArgumentException, so every
        // FrameSlot in items needs a real drawable id.
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        // Picasso calls back into GalleryImageLoadCallback when loading into this row's image view
        // succeeds or fails; the callback gets the holder and the slot for that row.
        loader.load(resourceId).into(imageView, new GalleryImageLoadCallback(holder2, frameSlot));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // There is a single view type, so every row comes from the gallery1 layout built in
        // onCreateViewHolder.
        return 0;
    }

    @Override
    public void onClick(View v) {
        OnItemClickListener onItemClickListener = this.onItemClickListener;
        // The row's tag must hold an Integer position. A row without one is ignored.
        if (onItemClickListener != null && v.getTag() != null) {
            // The cast throws ClassCastException if the tag is set to a non-Integer object.
            int position = ((Integer) v.getTag()).intValue();
            v.getId();
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * The list is kept by reference, so later changes to it appear after a notify call on this
     * adapter.
     */
    public GalleryAdapter2(ArrayList items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;
    }
}
