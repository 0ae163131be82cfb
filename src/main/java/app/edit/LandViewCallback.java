package app.edit;

import com.PeldaTro.village.ixvetec.landView;

import app.cutout.PhotoView;

/**
 * Listener that holds the landView and the PhotoView it is attached to.
 */
public final class LandViewCallback implements PhotoView.Listener
{
    public final landView landView;
    public final PhotoView host;

    public LandViewCallback(landView landView, PhotoView stickerView)
    {
        this.landView = landView;
        this.host = stickerView;
    }
}
