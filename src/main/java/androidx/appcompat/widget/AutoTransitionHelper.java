package androidx.appcompat.widget;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/**
 * Outlined helper: animates the next layout change under root.
 */
public final class AutoTransitionHelper {
    private AutoTransitionHelper() {
    }

    public static void beginAutoTransition(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }
}
