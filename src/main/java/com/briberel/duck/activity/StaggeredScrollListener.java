/*
 * Scroll listener for a StaggeredGridLayoutManager that calls invalidateSpanAssignments whenever
 * the scroll state changes, so items are assigned to spans again and gaps left by the staggered
 * layout get closed.
 */
package com.briberel.duck.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager manager;

    public StaggeredScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.manager = staggeredGridLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // This runs on every state change, including the start of a drag, not only when scrolling
        // settles.
        this.manager.invalidateSpanAssignments();
    }
}
