/*
 * Runnable that calls one of two static DrawActivity methods on the stored activity when run.
 * Selector 0 calls showToast, and any other value calls saveDrawing.
 */
package com.briberel.duck.activity;

public final class DrawActivityRunnable implements Runnable {
    public final int switching_field;
    public final DrawActivity activity;

    public DrawActivityRunnable(DrawActivity drawActivity, int i) {
        this.switching_field = i;
        this.activity = drawActivity;
    }

    @Override
    public final void run() {
        int i = this.switching_field;
        DrawActivity drawActivity = this.activity;

        switch (i) {
            case 0:
                DrawActivity.showToast(drawActivity);
                return;
            default:
                DrawActivity.saveDrawing(drawActivity);
                return;
        }
    }
}
