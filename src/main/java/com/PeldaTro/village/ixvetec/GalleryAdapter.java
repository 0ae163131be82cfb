/*
 * Shows FrameSlot thumbnails in a RecyclerView, loading each with Picasso, and passes taps to an
 * OnImageClickListener. onCreateViewHolder registers the adapter itself as the click handler for
 * every row. onBindViewHolder starts a Picasso load with a ThumbnailLoadCallback for that row.
 * onClick reads the tapped row's Integer tag and hands it to the listener, so a row does nothing
 * until it has a tag. The listener field starts null and must be assigned before taps have any
 * effect.
 */
package com.PeldaTro.village.ixvetec;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import app.edit.FrameSlot;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class GalleryAdapter
        extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Receives the Integer tag of a tapped row; StickerSelectListener uses this value as a
     * drawable resource id, not as a list index.
     */
    public interface OnImageClickListener {
        void onImageSelected(final int position);
    }

    /**
     * Each element must be a FrameSlot, or onBindViewHolder throws ClassCastException; the
     * caller's list is held by reference, so changes to it need a notify call on the adapter.
     */
    public final List<Object> items;
    /**
     * Null until a caller assigns it; while it is null, onClick ignores every tap.
     */
    public OnImageClickListener listener;

    public GalleryAdapter(final ArrayList items) {

        super();
        this.listener = null;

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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final int layoutResId = R.layout.gallery1;

        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        final GalleryViewHolder galleryViewHolder = new GalleryViewHolder(view);

        // One handler serves all rows, and it tells them apart by their tag rather than by their
        // holder.
        view.setOnClickListener(this);

        return galleryViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        Log.d("image is: " + position, "image is: 0");
        final FrameSlot item = (FrameSlot) this.items.get(position);

        final ImageView imageView = viewHolder.thumbnail;
        imageView.getContext();

        Picasso   imageLoader          = Picasso.get();
        Callback imageLoadCallback = new ThumbnailLoadCallback(viewHolder, item);
        int resourceId = item.resourceId;
        // A zero id fails binding with IllegalArgumentException instead of leaving an empty cell,
        // so every FrameSlot must carry a real resource id.
        if(resourceId==0){
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }else {
            RequestCreator r = imageLoader.load(resourceId);
            // The load runs asynchronously, and the callback fires once the image is ready or the
            // load fails.
            r.into(imageView, imageLoadCallback);
        }
    }

    /**
     * There is only one view type, so onCreateViewHolder never looks at viewType.
     */
    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onClick(final View view) {

        // The tag must be an Integer. A view without one (image not loaded yet) is ignored.
        if (this.listener != null && view.getTag() != null) {
            final int position = (Integer) view.getTag();
            view.getId();
            this.listener.onImageSelected(position);
        }
    }

    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;

        public GalleryViewHolder(final View itemView) {
            super(itemView);
            // The gallery1 row layout must contain an ImageView with id item_sticker, or thumbnail
            // is null and binding fails.
            this.thumbnail = (ImageView) itemView.findViewById(R.id.item_sticker);
        }
    }

}
