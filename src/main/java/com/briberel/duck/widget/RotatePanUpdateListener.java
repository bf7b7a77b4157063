/*
 * Each animation frame stores the animator's value as the pan's clockwise turn and redraws it; the
 * animator must produce Integers or the cast fails.
 */
package com.briberel.duck.widget;

import android.animation.ValueAnimator;

/** Turns the pan to the animated angle. */
public final class RotatePanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotatePan pan;

    public RotatePanUpdateListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        pan.currentAngle = (Integer) animation.getAnimatedValue();
        pan.invalidate();
    }
}
