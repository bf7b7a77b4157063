package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * R8 name of the app's multi-view animator update helper; hub classes implement its listener.
 */
public final class ViewAnimationFrameContract {
    private ViewAnimationFrameContract() {
    }

    /** Applies one animation frame to one of the views. */
    public interface ViewAnimationFrameListener {
        void applyAnimationFrame(ValueAnimator valueAnimator, View view);
    }
}
