package app.edit;

import com.PeldaTro.village.ixvetec.landView;

import app.cutout.StickerView;

/**
 * Listener that holds the landView and the StickerView it is attached to.
 */
public final class LandViewCallback implements StickerView.Listener
{
    public final landView landView;
    public final StickerView host;

    public LandViewCallback(landView landView, StickerView stickerView)
    {
        this.landView = landView;
        this.host = stickerView;
    }
}
