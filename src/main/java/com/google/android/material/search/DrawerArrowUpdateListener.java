/*
 * Drives a DrawerArrowDrawable from a ValueAnimator, copying each animated value into the
 * drawable's progress so the icon morphs in step with the animation.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class DrawerArrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerArrowDrawable drawable;

    public DrawerArrowUpdateListener(DrawerArrowDrawable drawable) {
        this.drawable = drawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values, as a float animator does. Any other
        // value type throws ClassCastException on the first frame.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.drawable.setProgress(floatValue);
    }
}
