/*
 * Holds the FrameTabFragment that StickerGalleryAdapter reaches by casting its listener to this
 * class.
 */
package app.edit;

public final class GalleryAdapterCallback implements StickerGalleryAdapter.ItemClickListener {
    public final FrameTabFragment fragment;

    public GalleryAdapterCallback(FrameTabFragment frameTabFragment) {
        this.fragment = frameTabFragment;
    }
}
