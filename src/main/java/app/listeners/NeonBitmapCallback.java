/*
 * Handles a finished bitmap for the neon screen. It takes a target size from a filtered copy of
 * the activity's originalBitmap, scales the incoming bitmap to that size and stores it in
 * cutoutBitmap. It then posts NeonFaceCheckRunnable to the UI thread. originalBitmap must be set
 * before onBitmapReady runs.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.callbacks.BitmapCallback;
import app.imaging.BitmapFilter;
import com.PeldaTro.village.ixvetec.activities.NeonActivity;

public final class NeonBitmapCallback implements BitmapCallback {
    public final NeonActivity activity;

    public NeonBitmapCallback(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        int width = activity.originalBitmap.getWidth();
        int height = activity.originalBitmap.getHeight();
        int[] iArr = new int[width * height];
        activity.originalBitmap.getPixels(iArr, 0, width, 0, 0, width, height);
        int[] iArr2 = new int[width * height];
        Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blank.setPixels(iArr2, 0, width, 0, 0, width, height);
        // BitmapFilter.apply receives originalBitmap and a same-size ARGB_8888 bitmap with
        // all-zero pixels. The result's size sets the cutout size.
        Bitmap c = BitmapFilter.apply(activity.originalBitmap, blank, width, height);
        activity.cutoutBitmap = c;

        int width2 = c.getWidth();

        // Scaling uses no bilinear filtering; for example, a 400x400 input with an 800x600
        // filtered result stores an 800x600 cutout.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width2, c.getHeight(), false);
        activity.cutoutBitmap = createScaledBitmap;
        // Views may only be touched on the UI thread, so the face check and display are queued
        // there.
        activity.runOnUiThread(new NeonFaceCheckRunnable(this));
    }
}
