package androidx.appcompat.widget;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/**
 * Outlined helper: animates the next layout change under root.
 */
public final class ufe9du645u62dufeaf_2 {
    private ufe9du645u62dufeaf_2() {
    }

    public static void ﻝجﻭق(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }
}
