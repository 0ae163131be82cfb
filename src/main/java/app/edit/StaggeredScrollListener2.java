/*
 * Scroll listener that StickerGalleryAdapter adds when its list uses a StaggeredGridLayoutManager;
 * on each scroll it reads the last visible position of every span and finds the largest.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener2 extends RecyclerView.OnScrollListener {
    public final StickerGalleryAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener2(StickerGalleryAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Passing null makes the layout manager allocate a new array with one entry per span; with
        // spans ending at 10 and 12 the loop leaves 12.
        int[] lastVisibleItems = this.layoutManager.findLastVisibleItemPositions(null);
        this.adapter.getClass();
        // Largest of the positions; the result is not used further.
        int lastVisibleItem = lastVisibleItems[0];
        int length = lastVisibleItems.length;
        for (int i = 0; i < length; i++) {
            if (lastVisibleItem < lastVisibleItems[i]) {
                lastVisibleItem = lastVisibleItems[i];
            }
        }
    }
}
