/*
 * Handles a finished bitmap for the background-change screen. It reads the activity's scaledBitmap
 * to find a target size, scales the incoming bitmap to that size and stores it in cutoutBitmap. It
 * then posts BgChangeFaceCheckRunnable to the UI thread. The activity's scaledBitmap must be set
 * before onBitmapReady runs.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.callbacks.BitmapCallback;
import app.imaging.BitmapFilter;
import com.PeldaTro.village.ixvetec.activities.BgChangeActivity;

public final class BgChangeBitmapCallback implements BitmapCallback {
    public final BgChangeActivity activity;

    public BgChangeBitmapCallback(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        int width = activity.scaledBitmap.getWidth();
        int height = activity.scaledBitmap.getHeight();
        int[] iArr = new int[width * height];
        activity.scaledBitmap.getPixels(iArr, 0, width, 0, 0, width, height);
        int[] iArr2 = new int[width * height];
        Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blank.setPixels(iArr2, 0, width, 0, 0, width, height);
        // BitmapFilter.apply receives scaledBitmap and a same-size ARGB_8888 bitmap whose pixels
        // are all zero. The width and height of its result size the stored cutout.
        Bitmap c = BitmapFilter.apply(activity.scaledBitmap, blank, width, height);
        activity.cutoutBitmap = c;

        int width2 = c.getWidth();

        // The false flag turns off bilinear filtering. For example, a 512x512 input with a
        // 1024x768 filtered result stores a 1024x768 cutout.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width2, c.getHeight(), false);
        activity.cutoutBitmap = createScaledBitmap;
        // The face check and image update touch views, so they are queued on the UI thread rather
        // than run inside this callback.
        activity.runOnUiThread(new BgChangeFaceCheckRunnable(this));
    }
}
