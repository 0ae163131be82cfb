/*
 * A RecyclerView scroll listener whose state-change callback is empty, so registering it does
 * nothing on scroll.
 */
package com.PeldaTro.village.ixvetec;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
