// Stand-in for CGE's CGEImageHandler (org.wysaid, native GL code, not served here): the handle
// ImageGLSurfaceView hands out once it is ready; with no GL, attaching and running filters does nothing.
package org.wysaid.nativePort;

public class CGEImageHandler {
    public void setFilterWithAddres(long filterAddress) {
    }

    public void processFilters() {
    }
}
