/*
 * Blink loop for a LuckPanLayout: each run flips showSelected, redraws, and posts itself again
 * after layout.delay milliseconds.
 */
package com.briberel.duck.widget;

public final class PanRefreshTask implements Runnable {
    public final LuckPanLayout layout;

    public PanRefreshTask(LuckPanLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.showSelected = !layout.showSelected;
        layout.invalidate();
        layout.postDelayed(this, layout.delay);
    }
}
