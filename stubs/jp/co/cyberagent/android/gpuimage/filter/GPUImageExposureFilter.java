// Stand-in for GPUImage's GPUImageExposureFilter (served, but it renders through EGL, which this
// host can't run): multiplies each colour channel by 2^exposure (0 leaves the image as it is).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageExposureFilter extends GPUImageFilter {
    private final float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float gain = (float) Math.pow(2, exposure);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(gain, gain, gain, 1);
        return matrix;
    }
}
