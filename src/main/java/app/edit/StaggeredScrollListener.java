/*
 * Scroll listener for a staggered grid; on each scroll it takes the largest of the last visible
 * item positions across all spans.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView.Adapter frameAdapter;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(RecyclerView.Adapter galleryAdapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        frameAdapter = galleryAdapter;
        layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int[] positions = this.layoutManager.findLastVisibleItemPositions(null);
        this.frameAdapter.getClass();
        // positions must not be empty: its first entry seeds the maximum taken over everything
        // findLastVisibleItemPositions returns.
        int maxPosition = positions[0];
        // Example: spans that end at positions 7 and 9 give 9. A span with nothing visible reports
        // a negative position, which loses to any real one.
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
    }
}
