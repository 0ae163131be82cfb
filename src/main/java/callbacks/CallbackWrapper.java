/*
 * Adapts the GL view's result callback to BitmapCallback, passing the rendered bitmap through
 * unchanged, null included.
 */
package callbacks;

import android.graphics.Bitmap;

import org.wysaid.view.ImageGLSurfaceView;

import app.callbacks.BitmapCallback;

/**
 * Hands the GL view's rendered result to a BitmapCallback.
 */
public final class CallbackWrapper implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final BitmapCallback callback;

    public CallbackWrapper(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void get(Bitmap bitmap) {
        callback.onBitmapReady(bitmap);
    }
}
