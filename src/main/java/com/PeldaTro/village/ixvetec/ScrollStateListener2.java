package com.PeldaTro.village.ixvetec;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Its only override, a, has an empty body, so the callback does nothing.
 */
public final class ScrollStateListener2 extends RecyclerView.q_2 {
    @Override
    public final void a(RecyclerView recyclerView, int i) {
    }
}
