package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final SearchViewTransition owner;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SearchViewTransition searchViewTransition = this.owner;
        // 8 is View.GONE, so the container gives up its layout space only after the hide animation
        // has finished.
        searchViewTransition.container.setVisibility(8);
        // Focus and keyboard are cleared only when the search view is not in adjust-nothing soft
        // input mode.
        if (!searchViewTransition.searchView.isAdjustNothingSoftInputMode()) {
            searchViewTransition.searchView.clearFocusAndHideKeyboard();
        }
        // HIDDEN is set last, after the container is gone. HIDING was set when the animation
        // started.
        searchViewTransition.searchView.setTransitionState(SearchView.TransitionState.HIDDEN);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.owner.searchView.setTransitionState(SearchView.TransitionState.HIDING);
    }

    public HideAnimatorListener(SearchViewTransition owner) {
        this.owner = owner;
    }
}
