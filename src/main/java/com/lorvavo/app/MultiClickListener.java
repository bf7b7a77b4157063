/*
 * Forwards a chip click to the adapter's copy handler, with the adapter held as owner, the chip
 * held as target, and the clicked view.
 */
package com.lorvavo.app;

import android.view.View;

import com.briberel.duck.adapter.HomeTwoAdapter;
import com.google.android.material.chip.Chip;

/** Chip click of HomeTwoAdapter: kind 2 (and any other) copies the chip text. */
public final class MultiClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public MultiClickListener(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The casts run on each click, so a wrong owner or target type throws ClassCastException
        // then, not at construction.
        HomeTwoAdapter.callCopyChipTextToClipboard((HomeTwoAdapter) this.owner, (Chip) this.target, v);
    }
}
