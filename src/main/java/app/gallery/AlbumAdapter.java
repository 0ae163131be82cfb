/*
 * Binds either album tiles or photo tiles for GalleryActivity from one item layout, choosing the
 * list by whether album is null; Glide loads each tile's image file centre-cropped, and a tap
 * calls back into the activity to open an album or pick a photo path.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.GalleryActivity;
import com.PeldaTro.village.ixvetec.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the photo picker. With album null it lists the albums (cover, name and count) and a tap
 * opens one; with an album it lists that album's photos and a tap picks the photo.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    public final GalleryActivity activity;
    public final ImageBucket album;
    public final ArrayList<ImageBucket> albums;

    public AlbumAdapter(GalleryActivity activity, ImageBucket album, ArrayList<ImageBucket> albums) {
        this.activity = activity;
        this.album = album;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        // In photo mode the count comes from the album's paths and albums is not read; in album
        // mode a null list gives an empty grid.
        if (album != null) {
            return album.imagePaths.size();
        }
        return albums == null ? 0 : albums.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {
        String path;
        if (album == null) {
            ImageBucket bucket = albums.get(position);
            path = bucket.coverPath;
            // For example, an album named Camera with 12 paths shows "Camera (12)".
            holder.name.setText(bucket.name + " (" + bucket.imagePaths.size() + ")");
            holder.name.setVisibility(View.VISIBLE);
        } else {
            path = album.imagePaths.get(position);
            // The name is hidden rather than just cleared, because a recycled holder may still
            // show an album's label.
            holder.name.setVisibility(View.GONE);
        }
        Glide.with(activity).load(new File(path)).centerCrop().into(holder.image);
        // A new listener replaces the recycled holder's old one; it looks the item up by the bound
        // position only when tapped, so the lists must not change without the adapter being told.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (album == null) {
                    activity.openAlbum(albums.get(position));
                } else {
                    activity.pickPhoto(album.imagePaths.get(position));
                }
            }
        });
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.album_image);
            name = itemView.findViewById(R.id.album_name);
        }
    }
}
