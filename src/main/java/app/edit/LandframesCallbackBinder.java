package app.edit;

import app.cutout.StickerView2;

import com.PeldaTro.village.ixvetec.landframes;

/**
 * {@link StickerView2.Listener} that holds the landframes activity and its sticker view.
 */
public final class LandframesCallbackBinder implements StickerView2.Listener {

    public final landframes activity;
    public final StickerView2 callback;

    /**
     * Both fields are set only here and are not read anywhere in this class.
     */
    public LandframesCallbackBinder(landframes activity, StickerView2 callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
