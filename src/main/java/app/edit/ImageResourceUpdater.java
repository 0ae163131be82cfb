/*
 * Runnable that holds an ImageView, a drawable resource id and an enabled flag given at
 * construction. Each run applies the image and the enabled state together.
 */
package app.edit;

import android.widget.ImageView;

public final class ImageResourceUpdater implements Runnable
{
    public final int resId;
    public final ImageView view;
    public final boolean enabled;

    public ImageResourceUpdater(ImageView view, int resId, boolean enabled)
    {
        this.view = view;
        this.resId = resId;
        this.enabled = enabled;
    }

    @Override
    public final void run()
    {
        this.view.setImageResource(this.resId);
        this.view.setEnabled(this.enabled);
    }
}
