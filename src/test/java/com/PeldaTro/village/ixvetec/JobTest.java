package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import storage.AppStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a user's photos in the media store, the app started from its launcher,
 * and the steps a user takes from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobTest {
    static final List<File> photos = new ArrayList<>();

    /** The device's media store as the gallery reads it: one row per photo the test added. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.size(); i++) {
                File file = photos.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = column.equals("_data") ? file.getAbsolutePath()
                            : column.equals("_id") ? (Object) (i + 1)
                            : column.equals("bucket_display_name") ? file.getParentFile().getName()
                            : column.equals("bucket_id") ? String.valueOf(file.getParent().hashCode())
                            : column.equals("datetaken") ? (Object) file.lastModified() : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void resetApp() {
        photos.clear();
        for (List<Integer> ids : new List[]{SharedGalleryState.recentIds, SharedGalleryState.unlockedIds,
                SharedGalleryState.favoriteIds, SharedGalleryState.hiddenIds, SharedGalleryState.selectedIds}) {
            ids.clear();
        }
        SharedGalleryState.pendingIndex = 0;
        SharedGalleryState.stepCount = 0;
        SharedGalleryState.lastX = 0;
        SharedGalleryState.lastY = 0;
        SharedGalleryState.scale = 0;
        SharedGalleryState.sampleSize = 1;
        SharedGalleryState.clickCount = 0;
        SharedGalleryState.isLoaded = false;
        SharedGalleryState.photoLock = 0;
        SharedGalleryState.stickerLock = 0;
        holder.ImageHolder.bitmap = null;
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Android creates the manifest's providers when the app starts; Robolectric only on request.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.village.ixvetec.com.squareup.picasso");
        AppStorage.directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Kestrel");
    }

    /** A 300x200 photo in the given album: red left half, blue right half, a yellow disc. */
    static File addPhoto(String album, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(150, 0, 300, 200, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(150, 100, 50, paint);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photos.add(file);
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background loads such as Glide's finish). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the launcher as a user who has granted the permissions it asks for. */
    static Getphoto startHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        idle();
        return home;
    }

    /** The screen the given one started next, created as Android would create it. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return next;
    }

    /** Taps the item at the position of a laid-out list. */
    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    /** In the photo picker: opens the first album and picks its first photo. */
    static void pickFirstPhoto(GalleryActivity gallery) throws InterruptedException {
        waitFor("albums", () -> gallery.albumAdapter != null && gallery.grid.getAdapter() == gallery.albumAdapter);
        tapItem(gallery.grid, 0);
        tapItem(gallery.grid, 0);
        waitFor("the picked photo", () -> gallery.isFinishing() || shadowOf(gallery).peekNextStartedActivity() != null);
    }

    /**
     * From the launcher: taps the home card, picks a photo in the gallery and returns the editor
     * that opens on it (for a card with a pendingIndex the editor then starts that card's tool).
     */
    static PhotoEditorActivity openEditorFrom(int cardId) throws Exception {
        addPhoto("Camera", "photo.png");
        Getphoto home = startHome();
        home.findViewById(cardId).performClick();
        idle();
        GalleryActivity gallery = follow(home, GalleryActivity.class);
        pickFirstPhoto(gallery);
        return follow(gallery, PhotoEditorActivity.class);
    }
}
