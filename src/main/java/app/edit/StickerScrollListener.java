package app.edit;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll-state listener for a StickerAdapter.
 */
public final class StickerScrollListener extends RecyclerView.q_2 {

    public final com.PeldaTro.village.ixvetec.StickerAdapter host;

    public StickerScrollListener(com.PeldaTro.village.ixvetec.StickerAdapter stickerAdapter) {
        this.host = stickerAdapter;
    }

    @Override
    public final void a(RecyclerView recyclerView, int newState) {
        // For idle (0) and dragging (1) it only dereferences the adapter. Settling is ignored.
        if (newState == 1 || newState == 0) {
            this.host.getClass();
        }
    }
}
