// Stand-in for GPUImage's GPUImageFilter (served, but it renders through EGL, which this host
// can't run): the pass-through filter, the base of the stand-in filters.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageFilter {
    /** The colour matrix this filter applies (not in the real API; used by the stand-in GPUImage), or null for none. */
    public ColorMatrix getColorMatrix() {
        return null;
    }
}
