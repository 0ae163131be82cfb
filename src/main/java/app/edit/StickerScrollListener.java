/*
 * Scroll states 0 (SCROLL_STATE_IDLE) and 1 (SCROLL_STATE_DRAGGING) reach the host, and 2
 * (SCROLL_STATE_SETTLING) does not; the host may be any RecyclerView.Adapter.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll-state listener for a grid adapter.
 */
public final class StickerScrollListener extends RecyclerView.OnScrollListener {

    public final RecyclerView.Adapter host;

    public StickerScrollListener(RecyclerView.Adapter stickerAdapter) {
        this.host = stickerAdapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 1 || newState == 0) {
            this.host.getClass();
        }
    }
}
