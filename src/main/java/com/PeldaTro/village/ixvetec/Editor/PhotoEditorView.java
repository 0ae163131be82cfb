/*
 * Stacks three full-size children on the sticker layer it extends: a plain ImageView, the GL
 * surface that renders the same photo, and the brush layer. setImageSource feeds one bitmap to
 * both image views and triggers a re-measure. getFinalBitmap later reads the GL result back when
 * that view is visible, falls back to the stored photo otherwise, and paints strokes and stickers
 * onto a copy at photo size. Touches go to the sticker handling unless brush drawing is enabled.
 */
package com.PeldaTro.village.ixvetec.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;

import org.wysaid.view.ImageGLSurfaceView;

import app.editor.BrushView;
import sticker.StickerView;

/**
 * The photo being edited: the unfiltered photo, the GL view showing it through the current filter
 * rule (hiding the GL view shows the original), the paint layer, and the stickers on top. It
 * measures itself to the photo's shape, so view and photo coordinates differ only by a scale.
 */
public class PhotoEditorView extends StickerView {
    public ImageView imageView;
    public ImageGLSurfaceView glSurfaceView;
    public BrushView brushView;
    public Bitmap currentBitmap;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        glSurfaceView = new ImageGLSurfaceView(context);
        brushView = new BrushView(context);
        // The order of addView sets the drawing order: the ImageView is at the bottom, the GL view
        // is above it, and the brush layer is on top.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(glSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(brushView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows a new photo with no filter rule on it. */
    public void setImageSource(Bitmap bitmap) {
        // The bitmap is kept because onMeasure sizes the view from it and getFinalBitmap falls
        // back to it.
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        glSurfaceView.setFilterWithConfig("");
        glSurfaceView.setFilterIntensity(1.0f);
        glSurfaceView.setImageBitmap(bitmap);
        // requestLayout makes onMeasure run again, so a photo with a different shape resizes the
        // view.
        requestLayout();
        invalidate();
        if (stickerListener != null) {
            stickerListener.onRenderFinished();
        }
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public BrushView getBrushDrawingView() {
        return brushView;
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /** The photo as shown, at its own size: filter rule applied, paint strokes and stickers drawn in. */
    public Bitmap getFinalBitmap() {
        // A one-element array lets the anonymous callback replace the value this method returns.
        // It starts as the stored photo, so a hidden GL view or a null GL result leaves the
        // unfiltered photo in place.
        final Bitmap[] shown = {currentBitmap};
        if (glSurfaceView.getVisibility() == VISIBLE) {
            // The GL readback is delivered through a callback; the latch holds the calling thread
            // until that callback has counted down.
            final CountDownLatch done = new CountDownLatch(1);
            glSurfaceView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                @Override
                public void get(Bitmap bitmap) {
                    if (bitmap != null) {
                        shown[0] = bitmap;
                    }
                    done.countDown();
                }
            });
            try {
                done.await();
            } catch (InterruptedException e) {
                // On interrupt the flag is set again and the method goes on with whatever shown[0]
                // holds at that moment.
                Thread.currentThread().interrupt();
            }
        }
        // The copy is a mutable ARGB_8888 bitmap, so a Canvas can draw on it and the source bitmap
        // is left unchanged.
        Bitmap result = shown[0].copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (getWidth() > 0 && getHeight() > 0) {
            // Strokes and stickers are in view coordinates, and this scale maps them onto photo
            // pixels. For example, a 1080×1440 photo shown at 540×720 scales by 2 on both axes. A
            // view not yet laid out leaves the canvas unscaled.
            canvas.scale(result.getWidth() / (float) getWidth(), result.getHeight() / (float) getHeight());
        }
        brushView.drawStrokes(canvas);
        drawStickers(canvas, false);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // while painting the brush layer takes every touch
        return !brushView.drawingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec), maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The normal measure is used when there is no photo, when either limit is zero, or when
        // the parent fixes both sides exactly.
        if (currentBitmap == null || maxWidth == 0 || maxHeight == 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The smaller ratio fits the photo inside both limits and keeps its shape. For example, a
        // 2000×1000 photo in 1080×1920 gives min(0.54, 1.92) = 0.54, so the view measures
        // 1080×540.
        float scale = Math.min(maxWidth / (float) currentBitmap.getWidth(), maxHeight / (float) currentBitmap.getHeight());
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(currentBitmap.getWidth() * scale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(currentBitmap.getHeight() * scale), MeasureSpec.EXACTLY));
    }
}
