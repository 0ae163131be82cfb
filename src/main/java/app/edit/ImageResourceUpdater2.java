package app.edit;

import android.widget.ImageView;

/**
 * Sets an image resource on the target view and sets its enabled state.
 */
public final class ImageResourceUpdater2 implements Runnable {

    public final ImageView view;
    public final int resId;
    public final boolean enabled;

    public ImageResourceUpdater2(ImageView view, int resId, boolean enabled) {
        this.view = view;
        this.resId = resId;
        this.enabled = enabled;
    }

    /**
     * Sets both in one step, so the icon and the enabled state change together.
     */
    @Override
    public void run() {
        view.setImageResource(resId);
        view.setEnabled(enabled);
    }
}
