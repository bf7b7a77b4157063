/*
 * Scroll listener for a staggered grid. On every change of scroll state it asks the layout manager
 * to recompute which column each item goes in, so items can move between columns after scrolling.
 */
package com.briberel.duck.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        // This runs on every state change, including the start of a drag, settling and reaching
        // idle, not only when scrolling stops.
        layoutManager.invalidateSpanAssignments();
    }
}
