// Stand-in for CGE's CGEDeformFilterWrapper (org.wysaid, native GL code, not served here): the
// mesh deform has no GL to run on, so every deform leaves the image as it is.
package org.wysaid.nativePort;

public class CGEDeformFilterWrapper {
    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return new CGEDeformFilterWrapper();
    }

    public long getNativeAddress() {
        return 0L;
    }

    public void setUndoSteps(int steps) {
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float width,
                              float height, float radius, float intensity) {
    }

    public void restore() {
    }

    public void release(boolean releaseNativeFilter) {
    }
}
