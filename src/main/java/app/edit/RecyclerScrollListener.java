/*
 * Scroll listener holding a gallery adapter and the RecyclerView it watches; its state-change
 * callback only queries that view's vertical scrollbar position.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public RecyclerScrollListener(GalleryAdapter galleryAdapter,RecyclerView recyclerView) {
        this.owner = galleryAdapter;
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;
    public final GalleryAdapter owner;
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        this.recyclerView.getVerticalScrollbarPosition();
    }
}
