/*
 * Scroll listener for a FrameAdapter; for states 0 (idle) and 1 (dragging) it only calls getClass
 * on the owner. No other state does anything, so scrolling has no visible effect.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener
{
    public final FrameAdapter owner;

    public GalleryScrollListener(FrameAdapter frameAdapter)
    {
        super();
        this.owner = frameAdapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i)
    {
        if (i != 1 && i != 0)
        {
        }
        else
        {
            this.owner.getClass();
        }
    }
}
