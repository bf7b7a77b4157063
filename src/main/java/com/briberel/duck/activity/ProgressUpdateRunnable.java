/*
 * Sets the progress bar of the activity behind a PictureHideSaveCallback to a whole percentage
 * computed from a value captured at construction.
 */
package com.briberel.duck.activity;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lorvavo.app.R;

public final class ProgressUpdateRunnable implements Runnable {
    public final PictureHideSaveCallback owner;
    public final float progress;

    public ProgressUpdateRunnable(PictureHideSaveCallback owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    /**
     * Multiplies by 100 and truncates: 0.456f gives 45.6 and then 45, and 1.0f gives 100. It
     * changes a view, so it must run on that view's thread.
     */
    @Override
    public final void run() {
        // Progress arrives as a fraction between 0 and 1
        ((ContentLoadingProgressBar) this.owner.this$0.findViewById(R.id.progressBar)).setProgress((int) (this.progress * 100.0f));
    }
}
