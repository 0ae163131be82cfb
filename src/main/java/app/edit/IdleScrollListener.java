package app.edit;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the {@link BackgroundAdapter} list that reacts to the dragging
 * and idle scroll states.
 */
public final class IdleScrollListener extends RecyclerView.OnScrollListener {

    public final BackgroundAdapter host;

    public IdleScrollListener(BackgroundAdapter host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // For dragging and idle states only host.getClass() runs, which throws if host is null.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_IDLE) {
            host.getClass();
        }
    }
}
