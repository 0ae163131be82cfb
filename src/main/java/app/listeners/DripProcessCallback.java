/*
 * Callback that runs when a bitmap is delivered. It builds a mask the size of the activity's
 * source bitmap and passes both to BitmapFilter.applyMask. It then stores a copy of the delivered
 * bitmap, scaled to that result's size, as the activity's result, and posts DripResultRunnable to
 * the UI thread.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.callbacks.BitmapCallback;
import app.imaging.BitmapFilter;

import com.PeldaTro.village.ixvetec.activities.DripActivity;

public final class DripProcessCallback implements BitmapCallback {
    public final DripActivity activity;

    public DripProcessCallback(DripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        activity.sourceBitmap.getWidth();
        activity.sourceBitmap.getHeight();
        int width = activity.sourceBitmap.getWidth();
        int height = activity.sourceBitmap.getHeight();
        // One int per pixel: a 1000x1000 source needs 1,000,000 entries, about 4 MB.
        int[] pixels = new int[width * height];
        activity.sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // New int arrays are zero-filled, so every mask pixel starts as 0.
        int[] maskingData = new int[(width * height)];
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mask.setPixels(maskingData, 0, width, 0, 0, width, height);
        activity.resultBitmap = BitmapFilter.applyMask(activity.sourceBitmap, mask, width, height);
        // Only the width and height of the masked result are kept here; the delivered bitmap is
        // scaled to them without filtering.
        activity.resultBitmap = Bitmap.createScaledBitmap(bitmap, activity.resultBitmap.getWidth(), activity.resultBitmap.getHeight(), false);
        // Showing the result touches views, so that work is posted to the UI thread.
        activity.runOnUiThread(new DripResultRunnable(this));
    }
}
