package app.colorpicker;

/**
 * The colour strip of ArtActivity's back art layer: the same swatches as FrontArtAdapter.
 */
public final class BackArtAdapter extends FrontArtAdapter {

    public interface AdapterSelectionListener extends FrontArtAdapter.AdapterSelectionListener {
    }

    public BackArtAdapter(AdapterSelectionListener listener) {
        super(listener);
    }
}
