/*
 * Listener for FrameAdapter item clicks that keeps a reference to the owning FrameGalleryFragment.
 * AdCountDownTimer reaches the fragment's ad and frame selection through it.
 */
package app.edit;

public final class GalleryItemCallback implements FrameAdapter.OnItemClickListener
{
    public final FrameGalleryFragment activity;

    public GalleryItemCallback(FrameGalleryFragment frameGalleryFragment)
    {
        this.activity = frameGalleryFragment;
    }
}
