/*
 * Scroll listener for a staggered grid shown by a LandFrameAdapter. On each scroll event it asks
 * the layout manager for the last visible position in every span and keeps the largest; for
 * example, spans reporting 7 and 9 give 9.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.LandFrameAdapter;

public final class PhotoScrollListener extends RecyclerView.OnScrollListener {
    public final LandFrameAdapter owner;
    public final StaggeredGridLayoutManager layoutManager;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i6) {
        // Passing null makes the layout manager allocate an array with one entry per span.
        int[] positions = this.layoutManager.findLastVisibleItemPositions(null);
        int max = positions[0];
        for (int position : positions) {
            if (max < position) {
                max = position;
            }
        }
    }

    public PhotoScrollListener(LandFrameAdapter landFrameAdapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        super();
        this.owner = landFrameAdapter;
        this.layoutManager = staggeredGridLayoutManager;
    }
}
