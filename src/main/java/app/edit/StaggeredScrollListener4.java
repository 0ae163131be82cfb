/*
 * A scroll listener for a GalleryAdapter3 grid laid out by a StaggeredGridLayoutManager; on every
 * scroll it reads each span's last visible position.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.village.ixvetec.GalleryAdapter3;

public final class StaggeredScrollListener4 extends RecyclerView.OnScrollListener {

    public final StaggeredGridLayoutManager layoutManager;

    public final GalleryAdapter3 adapter;

    public StaggeredScrollListener4(GalleryAdapter3 adapter, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.adapter = adapter;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override 
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Passing null makes the manager allocate the array, one entry per span.
        int[] lastPositions = this.layoutManager.findLastVisibleItemPositions(null);
        this.adapter.getClass();
        // largest of the last visible positions; the result is not used
        int lastVisible = lastPositions[0];
        // Example: spans reporting 7, 9 and 8 give 9; a span with no visible item reports -1
        // (RecyclerView.NO_POSITION).
        for (int position : lastPositions) {
            if (lastVisible < position) {
                lastVisible = position;
            }
        }
    }
}
