/*
 * Resets the shared drawing view to unit zoom, recomputes brush size from the size slider, then
 * fits and commits the view.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.view.View;

public final class FitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        SplashActivity.drawView.zoomScale = 1.0f;
        SplashActivity.drawView.brushSize = ((float) (SplashActivity.sizeSeekBar.getProgress() + 10)) / SplashActivity.drawView.zoomScale;
        SplashActivity.drawView.fit();
        SplashActivity.drawView.commit();
    }
}
