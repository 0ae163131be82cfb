package com.PeldaTro.village.ixvetec;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.a42;

import java.util.ArrayList;
import java.util.List;

import app.edit.FrameSlot;
import loader.ImageLoadCallback;
import loader.ImageLoadRequest;
import loader.ImageLoader;

/**
 * Image list whose clicks pass the clicked view's tag to OnImageClickListener.
 */
public final class GalleryAdapter
        extends RecyclerView.e_2 implements View.OnClickListener {

    public interface OnImageClickListener {
        /**
         * Receives the view tag, which StickerSelectListener compares against drawable resource
         * ids.
         */
        void onImageSelected(final int position);
    }

    public final List<Object> items;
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
    public RecyclerView.a0_2 m(final RecyclerView parent) {
        final int layoutResId = R.layout.gallery1;

        final View view = a42.c(parent, layoutResId, parent, false);

        final GalleryViewHolder galleryViewHolder = new GalleryViewHolder(view);

        // One listener serves all items and tells them apart by their tags.
        view.setOnClickListener(this);

        return galleryViewHolder;
    }

    @Override
    public void j(final RecyclerView.a0_2 holder, final int position) {

        final GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        androidx.fragment.app.u0_2.g("image is: ", position, "image is: 0");
        final FrameSlot item = (FrameSlot) this.items.get(position);

        final ImageView imageView = viewHolder.thumbnail;
        imageView.getContext();

        ImageLoader   imageLoader          = ImageLoader.get();
        ImageLoadCallback imageLoadCallback = new ThumbnailLoadCallback(viewHolder, item);
        int resourceId = item.resourceId;
        // 0 is never a valid Android resource id, so binding stops here instead of requesting
        // nothing.
        if(resourceId==0){
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }else {
            ImageLoadRequest r = new ImageLoadRequest(imageLoader, null, resourceId);
            r.into(imageView, imageLoadCallback);
        }
    }

    @Override
    public int c(final int position) {
        return 0;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public void onClick(final View view) {

        if (this.listener != null) {
            // The tag must be an Integer. A null tag throws NullPointerException on unboxing.
            final int position = (Integer) view.getTag();
            view.getId();
            this.listener.onImageSelected(position);
        }
    }

    public static final class GalleryViewHolder extends RecyclerView.a0_2 {

        public final ImageView thumbnail;

        public GalleryViewHolder(final View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.item_sticker);
        }
    }

}
