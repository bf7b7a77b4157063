package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * R8 name of the app's multi-view animator update helper; hub classes implement its listener.
 */
public final class ufeafu643u639u636_2 {
    private ufeafu643u639u636_2() {
    }

    /** Applies one animation frame to one of the views. */
    public interface ufeddu628u640u642_2 {
        void ﺵﺱﻭع(ValueAnimator valueAnimator, View view);
    }
}
