/*
 * Scroll listener for a StickerGalleryAdapter that checks for the dragging and idle states but
 * does nothing in either.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final StickerGalleryAdapter adapter;

    public ScrollStateListener(StickerGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Every state, including settling, ends up with no action.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                newState == RecyclerView.SCROLL_STATE_IDLE) {
            // these scroll states need no handling
        }
    }
}
