// Stand-in for CGE's ImageGLSurfaceView (org.wysaid, native GL code, not served here): an
// ImageView that shows its bitmap through the filter rule. The plain colour rules
// "@adjust brightness|contrast|saturation|hue|exposure <value>" (several may be chained) are
// applied with a ColorMatrix; any other rule passes the image through. "GL events" run at once.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.texUtils.TextureRenderer;

public class ImageGLSurfaceView extends ImageView {
    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    private CGEImageHandler mImageHandler;
    private Bitmap mSource, mShown;
    private String mConfig;
    private float mIntensity = 1.0f;

    public ImageGLSurfaceView(Context context) {
        this(context, null);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mSource = bitmap;
        render();
    }

    public void setFilterWithConfig(String config) {
        mConfig = config;
        render();
    }

    public void setFilterIntensity(float intensity) {
        mIntensity = intensity;
        render();
    }

    /**
     * The callback runs at once, on the caller's thread, with a copy of the shown bitmap, whereas
     * the real view reads the result back on its GL thread.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(mShown == null ? null : mShown.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * processFilters is ignored here, and the runnable runs at once on the caller's thread,
     * whereas the real view queues it to its GL thread.
     */
    public void flush(boolean processFilters, Runnable runnable) {
        queueEvent(runnable);
        requestRender();
    }

    public void lazyFlush(boolean processFilters, Runnable runnable) {
        flush(processFilters, runnable);
    }

    public CGEImageHandler getImageHandler() {
        return mImageHandler;
    }

    /** The rectangle the bitmap is fitted into (centred, aspect kept); the bitmap's own size before layout. */
    public TextureRenderer.Viewport getRenderViewport() {
        int w = getWidth(), h = getHeight();
        if (mSource == null) {
            return new TextureRenderer.Viewport(0, 0, w, h);
        }
        if (w == 0 || h == 0) {
            return new TextureRenderer.Viewport(0, 0, mSource.getWidth(), mSource.getHeight());
        }
        float scale = Math.min(w / (float) mSource.getWidth(), h / (float) mSource.getHeight());
        int vw = Math.round(mSource.getWidth() * scale), vh = Math.round(mSource.getHeight() * scale);
        return new TextureRenderer.Viewport((w - vw) / 2, (h - vh) / 2, vw, vh);
    }

    /** The "surface" is ready once the view is attached: the handler then exists and the callback runs. */
    public void setSurfaceCreatedCallback(final OnSurfaceCreatedCallback callback) {
        // The callback runs on the UI thread once the post is handled, whereas the real view calls
        // it from onSurfaceCreated on its GL thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (mImageHandler == null) {
                    mImageHandler = new CGEImageHandler();
                }
                if (callback != null) {
                    callback.surfaceCreated();
                }
            }
        });
    }

    public void release() {
        mImageHandler = null;
    }

    public void queueEvent(Runnable runnable) {
        runnable.run();
    }

    public void requestRender() {
        postInvalidate();
    }

    /**
     * This does nothing here, whereas GLSurfaceView's onPause and onResume pause and resume its
     * render thread.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    private void render() {
        ColorMatrix matrix = mSource == null ? null : colorMatrix(mConfig);
        if (matrix == null) {
            mShown = mSource;
        } else {
            float[] m = matrix.getArray();
            float[] identity = new ColorMatrix().getArray();
            for (int i = 0; i < m.length; i++) {
                m[i] = identity[i] + (m[i] - identity[i]) * mIntensity;
            }
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(m));
            mShown = Bitmap.createBitmap(mSource.getWidth(), mSource.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(mShown).drawBitmap(mSource, 0, 0, paint);
        }
        super.setImageBitmap(mShown);
    }

    /** The chained colour rules of config as one matrix, or null when it holds none. */
    private static ColorMatrix colorMatrix(String config) {
        if (config == null) {
            return null;
        }
        ColorMatrix result = null;
        for (String rule : config.split("@")) {
            String[] words = rule.trim().split("\\s+");
            if (words.length < 3 || !"adjust".equals(words[0])) {
                continue;
            }
            float v;
            try {
                v = Float.parseFloat(words[2].replace(',', '.'));
            } catch (NumberFormatException e) {
                continue;
            }
            ColorMatrix m = new ColorMatrix();
            switch (words[1]) {
                case "brightness":
                    // v in -1..1 is added to each channel
                    m.set(new float[]{1, 0, 0, 0, v * 255, 0, 1, 0, 0, v * 255, 0, 0, 1, 0, v * 255, 0, 0, 0, 1, 0});
                    break;
                case "contrast":
                    // scales each channel around mid grey
                    float offset = 127.5f * (1 - v);
                    m.set(new float[]{v, 0, 0, 0, offset, 0, v, 0, 0, offset, 0, 0, v, 0, offset, 0, 0, 0, 1, 0});
                    break;
                case "saturation":
                    m.setSaturation(v);
                    break;
                case "exposure":
                    float gain = (float) Math.pow(2, v);
                    m.setScale(gain, gain, gain, 1);
                    break;
                case "hue":
                    // rotation by v radians about the grey axis, keeping luminance
                    float c = (float) Math.cos(v), s = (float) Math.sin(v);
                    m.set(new float[]{
                            0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                            0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                            0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                            0, 0, 0, 1, 0});
                    break;
                default:
                    continue;
            }
            if (result == null) {
                result = new ColorMatrix();
            }
            result.postConcat(m);
        }
        return result;
    }
}
