/*
 * Reads every image on external storage through MediaStore, newest first, and groups the file
 * paths into one album per parent folder. The albums and a new AlbumAdapter are stored on the
 * gallery activity. Then message 1 is sent to the activity's handler, and both fields are assigned
 * before that message goes out.
 */
package app.edit;

import android.database.Cursor;
import android.provider.MediaStore;

import app.gallery.AlbumAdapter;
import app.gallery.GalleryConfig;
import app.gallery.ImageBucket;

import com.PeldaTro.village.ixvetec.GalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public final class GalleryLoader implements Runnable {
    public final GalleryActivity activity;

    public GalleryLoader(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GalleryActivity activity = this.activity;
        // The DATE_TAKEN descending sort means the first path seen in each folder is that folder's
        // newest image.
        activity.albums = loadAllImages(
                activity.managedQuery(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID},
                        null, null,
                        MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"));
        this.activity.albumAdapter =
                new AlbumAdapter(this.activity, null, this.activity.albums);
        this.activity.handler.sendEmptyMessage(1);
    }

    private ArrayList<ImageBucket> loadAllImages(Cursor cursor) {
        int galleryMode = GalleryConfig.mode;
        // A null cursor leaves the activity's albums as null, and that null is also passed to the
        // AlbumAdapter.
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        // An empty cursor gives a count of 0, so the loop is skipped and an empty list is
        // returned.
        int totalImages = cursor.getCount();
        TreeSet<String> orderedDirs = new TreeSet<>();
        ArrayList<ImageBucket> bucketList = new ArrayList<>();
        HashMap<String, ImageBucket> bucketMap = new HashMap<>();
        // group image paths by their parent folder
        for (int i = 0; i < totalImages; i++) {
            String absolutePath = cursor.getString(0).trim();
            // Example: "/sdcard/DCIM/Camera/a.jpg" gives the folder "/sdcard/DCIM/Camera", and
            // that album is named "Camera".
            String directoryPath = absolutePath.substring(0, absolutePath.lastIndexOf("/"));
            // The TreeSet is used only to test whether a folder is new. Albums keep the order in
            // which their folders first appear, and the first path becomes the cover.
            if (orderedDirs.add(directoryPath)) {
                ImageBucket bucket = new ImageBucket();
                bucket.name = directoryPath.substring(directoryPath.lastIndexOf("/") + 1, directoryPath.length());
                bucket.imagePaths.add(absolutePath);
                bucket.coverPath = absolutePath;
                bucketList.add(bucket);
                bucketMap.put(directoryPath, bucket);
            } else if (orderedDirs.contains(directoryPath)) {
                bucketMap.get(directoryPath).imagePaths.add(absolutePath);
            }
            // The cursor is advanced by hand because the loop counts rows rather than relying on
            // moveToNext's return value.
            cursor.moveToNext();
        }
        return bucketList;
    }
}
