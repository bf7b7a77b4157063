/*
 * Sizes the cells of a GridLayoutManager so that adapter positions in an inclusive range fill a
 * whole row, while every other position takes one span.
 */
package com.briberel.duck.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapterRangeSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int $start;
    public final int $end;
    public final GridLayoutManager $this_apply;

    public BaseAdapterRangeSpanLookup(int start, int end, GridLayoutManager gridLayoutManager) {
        super();
        this.$start = start;
        this.$end = end;
        this.$this_apply = gridLayoutManager;
    }

    // Positions within [start, end] take the full row
    @Override
    public final int getSpanSize(int position) {
        // Example: with start 2, end 4 and a span count of 3, position 1 gets 1 span and position
        // 3 gets 3. The span count is read on every call, so a later setSpanCount change takes
        // effect.
        return (position < this.$start || position > this.$end) ? 1 : this.$this_apply.getSpanCount();
    }
}
