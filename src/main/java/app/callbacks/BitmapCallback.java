package app.callbacks;

import android.graphics.Bitmap;

/**
 * Receives the person cut-out from tasks.BitmapLoaderTask (called on the task's worker thread).
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
