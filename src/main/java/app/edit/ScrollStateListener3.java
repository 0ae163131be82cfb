/*
 * RecyclerView scroll listener whose state-change callback does nothing.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener3 extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
