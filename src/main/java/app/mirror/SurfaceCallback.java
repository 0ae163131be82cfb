/*
 * When the GL surface is created, loads the source bitmap and queues CreateFilterTask on the GL
 * thread; does nothing if no bitmap was set.
 */
package app.mirror;

public final class SurfaceCallback implements org.wysaid.view.ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final BeautyDialog dialog;

    public SurfaceCallback(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void surfaceCreated() {
        if (dialog.sourceBitmap != null) {
            dialog.glView.setImageBitmap(dialog.sourceBitmap);
            dialog.glView.queueEvent(new CreateFilterTask(this));
        }
    }
}
