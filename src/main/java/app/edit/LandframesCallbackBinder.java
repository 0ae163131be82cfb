package app.edit;

import app.cutout.ColorOverlayView;

import com.PeldaTro.village.ixvetec.landframes;

/**
 * {@link ColorOverlayView.Listener} that holds the landframes activity and its sticker view.
 */
public final class LandframesCallbackBinder implements ColorOverlayView.Listener {

    public final landframes activity;
    public final ColorOverlayView callback;

    /**
     * Both fields are set only here and are not read anywhere in this class.
     */
    public LandframesCallbackBinder(landframes activity, ColorOverlayView callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
