/*
 * Watches scroll-state changes on a GalleryAdapter3 grid. Only states 0 (SCROLL_STATE_IDLE) and 1
 * (SCROLL_STATE_DRAGGING) reach the adapter, and 2 (settling) is skipped.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.GalleryAdapter3;

public final class GalleryScrollListener2 extends RecyclerView.OnScrollListener {

    public final GalleryAdapter3 adapter;

    public GalleryScrollListener2(GalleryAdapter3 galleryAdapter) {
        this.adapter = galleryAdapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 1 || newState == 0) {
            this.adapter.getClass();
        }
    }
}
