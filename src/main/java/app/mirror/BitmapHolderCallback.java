/*
 * Stores the delivered bitmap in slot 0 of the shared array that SaveImageTask polls until it is
 * filled.
 */
package app.mirror;

import android.graphics.Bitmap;

import app.callbacks.BitmapCallback;

public final class BitmapHolderCallback implements BitmapCallback {
    public final Bitmap[] holder;

    public BitmapHolderCallback(Bitmap[] holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        holder[0] = bitmap;
    }
}
