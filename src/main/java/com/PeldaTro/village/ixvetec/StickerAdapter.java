/*
 * Lists image files in a RecyclerView and opens the tapped one for sharing. Each item is an
 * IndexedLabel whose label is a file path. Picasso loads that path into the row, and
 * StickerLoadCallback tags the row with it once loading succeeds. On a tap, the file is decoded
 * into an ARGB_8888 bitmap and put into SharedGalleryState.maskBitmap, pendingIndex is reset to 0,
 * and PhotoShareActivity is started from the fragment held by the listener.
 */
package com.PeldaTro.village.ixvetec;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import app.edit.IndexedLabel;
import app.edit.SharedGalleryState;
import com.squareup.picasso.Picasso;

public final class StickerAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {
    /**
     * Must hold IndexedLabel objects, because onBindViewHolder casts each one.
     */
    public final List<Object> items;
    /**
     * Must be a CreationsItemListener for taps to work, because onClick casts it and uses its
     * fragment to start the next screen.
     */
    public StickerClickListener listener = null;

    public StickerAdapter(ArrayList items) {
        ColorDrawable a = new ColorDrawable(Color.parseColor("#9ACCCD"));
        ColorDrawable b = new ColorDrawable(Color.parseColor("#8FD8A0"));
        ColorDrawable c = new ColorDrawable(Color.parseColor("#CBD890"));
        ColorDrawable d = new ColorDrawable(Color.parseColor("#DACC8F"));
        ColorDrawable e = new ColorDrawable(Color.parseColor("#D9A790"));
        ColorDrawable f = new ColorDrawable(Color.parseColor("#D18FD9"));
        ColorDrawable s1 = new ColorDrawable(Color.parseColor("#FF6772"));
        ColorDrawable s2 = new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size() + 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsticker_gallery, parent, false);
        StickerViewHolder vh = new StickerViewHolder(v);
        // The adapter itself handles clicks for every row.
        v.setOnClickListener((View.OnClickListener) this);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder h = (StickerViewHolder) holder;
        IndexedLabel item = (IndexedLabel) items.get(position);
        ImageView stickerView = h.stickerView;
        Context context = stickerView.getContext();
        Picasso loader = Picasso.get();
        // The label is used as a local file path and turned into a file Uri for Picasso.
        File file = new File(item.label);
        Uri uri = Uri.fromFile(file);
        // A new callback is created on each bind and clears the row's tag straight away, so a
        // recycled row can't be tapped with the previous item's path.
        loader.load(uri)
                .into(stickerView, new StickerLoadCallback(h, item));
    }

    @Override
    public void onClick(View view) {
        StickerClickListener listener = this.listener;
        // The tag is the path stored by StickerLoadCallback, and it stays unset until that
        // thumbnail has loaded; until then the tap is ignored.
        if (listener != null && view.getTag() != null) {

            String label = (String) view.getTag();

            view.getId();
            CreationsItemListener itemListener = (CreationsItemListener) listener;

            SharedGalleryState.pendingIndex = 0;



            Log.d("Sticker catagiry: " + label, "Sticker catagiry:" + label);
            Fragment activity = itemListener.creations;
            File file = null;
            Bitmap bitmap = null;
            // If the file can't be opened or read, the exception is printed and bitmap stays null;
            // decodeStream also returns null for data it can't decode. In either case null is
            // stored in maskBitmap and the activity still starts.
            try {
                file = new File(label);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // try-with-resources closes the stream even when decoding throws.
                try (FileInputStream in = new FileInputStream(file)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedGalleryState.maskBitmap = bitmap;
            // The intent carries no extras; the bitmap reaches the next screen only through
            // SharedGalleryState.
            Intent intent = new Intent(activity.getActivity(), PhotoShareActivity.class);
            activity.startActivity(intent);



        }
    }

    public interface StickerClickListener { }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stickerView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            ImageView rv = itemView.findViewById(R.id.item_sticker);
            this.stickerView = (ImageView) rv;
        }
    }
}
