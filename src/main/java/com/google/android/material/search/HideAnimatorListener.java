/*
 * Tracks the search view's hide animation: it marks the view HIDING when the animation starts, and
 * when it ends it removes the view from layout and marks it HIDDEN.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    // The search view whose hide animation this listens to.
    public final SearchView owner;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SearchView searchView = this.owner;
        // 8 is View.GONE, so the hidden root no longer takes part in layout.
        searchView.rootView.setVisibility(8);
        // Focus is cleared and the keyboard hidden only when the window is not in adjust-nothing
        // soft input mode.
        if (!searchView.isAdjustNothingSoftInputMode()) {
            searchView.clearFocusAndHideKeyboard();
        }
        // HIDDEN is set last, after the view is already gone and focus has been handled.
        searchView.setTransitionState(SearchView.TransitionState.HIDDEN);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.owner.setTransitionState(SearchView.TransitionState.HIDING);
    }

    public HideAnimatorListener(SearchView owner) {
        this.owner = owner;
    }
}
