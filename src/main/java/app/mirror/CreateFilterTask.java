/*
 * Builds the deform filter on the GL thread, where SurfaceCallback queues it once the surface
 * exists. The filter size is the source bitmap scaled down to fit the render viewport. The filter
 * is stored on the dialog, given 200 undo steps, attached to the image handler by its native
 * address, and processed. If creation returns null, deformFilter stays null and every deform path
 * in the dialog skips its work.
 */
package app.mirror;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

public final class CreateFilterTask implements Runnable {
    public final SurfaceCallback surfaceCallback;

    @Override
    public void run() {
        float width = surfaceCallback.dialog.sourceBitmap.getWidth();
        float height = surfaceCallback.dialog.sourceBitmap.getHeight();

        // Scales down only, keeping the aspect ratio. Example: 2000×1000 with a 1000×1000 viewport
        // gives scale 0.5, so 1000×500. A smaller bitmap keeps its size.
        final float scale = Math.min(surfaceCallback.dialog.glView.getRenderViewport().width / width,
                surfaceCallback.dialog.glView.getRenderViewport().height / height);
        if (scale < 1.0f) {
            width *= scale;
            height *= scale;
        }

        // Sizes are truncated to int, so a scaled height of 562.5 becomes 562.
        surfaceCallback.dialog.deformFilter = CGEDeformFilterWrapper.create((int) width, (int) height, 10.0f);
        if (surfaceCallback.dialog.deformFilter != null) {
            surfaceCallback.dialog.deformFilter.setUndoSteps(200);
            CGEImageHandler handler = surfaceCallback.dialog.glView.getImageHandler();
            handler.setFilterWithAddres(surfaceCallback.dialog.deformFilter.getNativeAddress());
            handler.processFilters();
        }
    }

    public CreateFilterTask(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }
}
