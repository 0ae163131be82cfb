/*
 * Scroll listener for the frame grid. Its state-change callback is empty, so scrolling triggers
 * nothing.
 */
package com.PeldaTro.village.ixvetec;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
