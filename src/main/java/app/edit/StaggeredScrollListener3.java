/*
 * Scroll listener that, on every scroll event, asks the staggered layout manager for the last
 * visible item position in each span and finds the largest of them.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener3 extends RecyclerView.OnScrollListener {
    public final BackgroundAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener3(BackgroundAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Passing null makes the layout manager allocate the array, with one entry per span, for
        // example two entries for a two-span grid.
        int[] last = layoutManager.findLastVisibleItemPositions(null);
        // The largest last-visible position is computed but not used
        adapter.getClass();
        int max = last[0];
        // The loop starts from the first span's value; for example, positions {7, 9} give max 9.
        for (int i : last) {
            if (max < i) {
                max = i;
            }
        }
    }
}
