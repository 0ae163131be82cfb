package app.edit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.q_2 {
    public final GalleryAdapter frameAdapter;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(GalleryAdapter galleryAdapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        frameAdapter = galleryAdapter;
        layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        int[] positions = this.layoutManager.D0();
        this.frameAdapter.getClass();
        // positions must not be empty: its first entry seeds the maximum taken over everything D0
        // returns.
        int maxPosition = positions[0];
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
    }
}
