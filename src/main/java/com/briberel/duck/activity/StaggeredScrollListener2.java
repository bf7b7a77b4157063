/*
 * Keeps a staggered grid's columns consistent by asking its layout manager to recompute span
 * assignments whenever the RecyclerView's scroll state changes.
 */
package com.briberel.duck.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener2 extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener2(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Fires on every state change, such as dragging, settling or idle, so one gesture can
        // trigger the recompute more than once. The base method runs first.
        super.onScrollStateChanged(recyclerView, newState);
        // Re-balance the staggered columns to avoid gaps after scrolling
        this.layoutManager.invalidateSpanAssignments();
    }
}
