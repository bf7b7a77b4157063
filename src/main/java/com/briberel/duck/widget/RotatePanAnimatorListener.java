package com.briberel.duck.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewParent;

/** When the spin ends, reports the option under the pointer to the enclosing {@link LuckPanLayout}. */
public final class RotatePanAnimatorListener extends AnimatorListenerAdapter {
    public final RotatePan pan;

    public RotatePanAnimatorListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        pan.currentAngle %= 360;
        pan.invalidate();
        ViewParent parent = pan.getParent();
        if (parent instanceof LuckPanLayout) {
            ((LuckPanLayout) parent).onSpinEnd(pan.getSelected());
        }
    }
}
