package com.PeldaTro.village.ixvetec;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.edit.GalleryImageCallback;
import app.edit.GalleryLoader;
import app.gallery.AlbumAdapter;
import app.gallery.ImageBucket;
import base.BaseActivity;

/**
 * Photo picker. GalleryLoader builds the albums from the media store off the UI thread and sends
 * message 1; the grid then lists the albums, an album's photos, and a tapped photo is loaded as a
 * Bitmap into GalleryImageCallback, which hands it on (SharedGalleryState.stepCount / lastX) or
 * opens the photo editor.
 */
public class GalleryActivity extends BaseActivity implements Handler.Callback {
    public ArrayList<ImageBucket> albums;
    public AlbumAdapter albumAdapter;
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public RecyclerView grid;
    public TextView titleView;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        grid = findViewById(R.id.gallery_grid);
        titleView = findViewById(R.id.gallery_title);
        emptyView = findViewById(R.id.gallery_empty);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        new Thread(new GalleryLoader(this)).start();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            showAlbums();
        }
        return true;
    }

    public void showAlbums() {
        titleView.setText("Albums");
        grid.setAdapter(albumAdapter);
        emptyView.setVisibility(albums == null || albums.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openAlbum(ImageBucket album) {
        titleView.setText(album.name);
        grid.setAdapter(new AlbumAdapter(this, album, albums));
    }

    public void pickPhoto(String path) {
        Glide.with(this).asBitmap().load(new File(path)).into(new GalleryImageCallback(this));
    }

    /**
     * Back from an album's photos returns to the album list; from the list it closes the picker.
     */
    @Override
    public void onBackPressed() {
        if (albumAdapter != null && grid.getAdapter() != albumAdapter) {
            showAlbums();
            return;
        }
        super.onBackPressed();
    }
}
