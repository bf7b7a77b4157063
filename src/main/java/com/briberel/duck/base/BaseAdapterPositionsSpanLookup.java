/*
 * Backs the positions form of BaseAdapter.setFullSpan. getSpanSize scans the given positions and
 * returns the grid's full span count for a listed position, or 1 for any other. With 3 spans and
 * positions {0, 5}, position 5 gets 3 and position 4 gets 1.
 */
package com.briberel.duck.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapterPositionsSpanLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The array is held as given. Duplicates are harmless, and an empty array makes every row span
     * 1.
     */
    public final int[] $fullSpanPositions;
    public final GridLayoutManager $this_apply;

    public BaseAdapterPositionsSpanLookup(int[] positions, GridLayoutManager gridLayoutManager) {
        super();
        this.$fullSpanPositions = positions;
        this.$this_apply = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        int[] positions = this.$fullSpanPositions;
        for (int fullSpanPosition : positions) {
            if (position == fullSpanPosition) {
                // The span count is read on each call, so a later change to the span count is
                // followed.
                return this.$this_apply.getSpanCount();
            }
        }
        return 1;
    }
}
