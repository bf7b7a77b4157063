/*
 * Forwards each frame of a float animation to the controller's updateProgress. The controller here
 * is the class in the internal package, not the same-named class in this package.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.internal.SearchTransitionController owner;

    public ProgressUpdateListener(com.google.android.material.internal.SearchTransitionController owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The animated value is passed through unchanged, so the animator's start and end values
        // set the progress range the controller sees.
        this.owner.updateProgress(floatValue);
    }
}
