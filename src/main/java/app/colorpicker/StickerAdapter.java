/*
 * Shows one category's stickers from their asset paths. A tap decodes the tapped asset again and
 * adds it to the PhotoEditorActivity's photoEditorView as a new Sticker. Each bind and each tap
 * decodes the file afresh, because no bitmap is cached between them.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import sticker.Sticker;

/**
 * One page of the sticker panel: the asset stickers of a category; a tap puts one on the photo.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public final Context context;
    public final ArrayList<String> assetPaths;
    public final PhotoEditorActivity editor;

    public StickerAdapter(Context context, ArrayList<String> assetPaths, PhotoEditorActivity editor) {
        this.context = context;
        this.assetPaths = assetPaths;
        this.editor = editor;
    }

    public final class StickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public StickerHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image_view_sticker);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A fresh decode on every tap gives each placed sticker its own bitmap, so two
            // stickers from the same asset do not share pixels.
            Bitmap bitmap = loadAsset(assetPaths.get(getBindingAdapterPosition()));
            // Null when the asset cannot be opened or read (IOException) or when BitmapFactory
            // cannot decode it; in that case nothing is added.
            if (bitmap != null) {
                editor.photoEditorView.addSticker(new Sticker(context, 0, new BitmapDrawable(context.getResources(), bitmap)));
            }
        }
    }

    public Bitmap loadAsset(String path) {
        // try-with-resources closes the stream whether decoding returns normally or throws.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // A null from loadAsset clears the ImageView, so a recycled row does not keep showing the
        // previous row's picture.
        holder.imageView.setImageBitmap(loadAsset(assetPaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }
}
