/*
 * Scroll listener bound to a LandFrameAdapter whose scroll-state callback has an empty body, so
 * state changes trigger nothing.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.LandFrameAdapter;

public final class PhotoScrollStateListener extends RecyclerView.OnScrollListener {
    public final LandFrameAdapter owner;

    public PhotoScrollStateListener(LandFrameAdapter landFrameAdapter) {
        super();
        this.owner = landFrameAdapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
