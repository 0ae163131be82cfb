/*
 * Scroll listener with an empty onScrollStateChanged, so scroll state changes cause nothing
 * through it.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener2 extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
