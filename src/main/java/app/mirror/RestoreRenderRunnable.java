package app.mirror;

public final class RestoreRenderRunnable implements Runnable {
    public final BeautyDialog.SaveImageTask task;

    public RestoreRenderRunnable(BeautyDialog.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The filter may already have been released and nulled by BeautyDialog.onDestroy().
        if (task.dialog.deformFilter != null) {
            task.dialog.deformFilter.restore();
            task.dialog.glView.requestRender();
        }
    }
}
