/*
 * Layer canvas that draws its Layer objects in insertion order and releases and drops them all
 * when detached. addLayer needs the view's size, so a call made before layout is posted as a
 * SplashSquareRunnable to run later on the view's queue.
 */
package com.PeldaTro.village.ixvetec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.ixvetec.render.SplashSquareRunnable;
import layer.Layer;

/**
 * Draws its layers in the order they were added.
 */
public class SplashSquareView extends View {
    public final ArrayList<Layer> layers = new ArrayList<>();

    public SplashSquareView(Context context) {
        super(context);
    }

    public SplashSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stage 1 fits the layer into the view, centred. Before layout the add is posted until the
     * view has its size.
     */
    public void addLayer(Layer layer, int stage) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new SplashSquareRunnable(this, layer));
            return;
        }
        if (stage == 1) {
            // Example: a 200x100 layer in a 400x400 view gets min(2, 4) = 2, so it is drawn
            // 400x200 and then shifted down by (400 - 200) / 2 = 100.
            float scale = Math.min(getWidth() / (float) layer.getWidth(), getHeight() / (float) layer.getHeight());
            layer.matrix.setScale(scale, scale);
            layer.matrix.postTranslate((getWidth() - layer.getWidth() * scale) / 2f, (getHeight() - layer.getHeight() * scale) / 2f);
        }
        layers.add(layer);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Layer layer : layers) {
            layer.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each layer is released before the list is cleared, so the view holds no layers after
        // detaching.
        for (Layer layer : layers) {
            layer.release();
        }
        layers.clear();
    }
}
