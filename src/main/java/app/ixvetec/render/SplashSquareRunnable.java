/*
 * Defers adding one layer to a SplashSquareView: when run, it calls addLayer with the stored layer
 * and a stage value the constructor always sets to 1.
 */
package app.ixvetec.render;

import com.PeldaTro.village.ixvetec.views.SplashSquareView;

import layer.Layer;

public final class SplashSquareRunnable implements Runnable {
    public final SplashSquareView view;
    public final Layer item;
    public final int stage;

    public SplashSquareRunnable(SplashSquareView splashSquareView, Layer layer) {
        this.view = splashSquareView;
        this.item = layer;
        this.stage = 1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.addLayer(this.item, this.stage);
    }
}
