/*
 * Hides a search bar when its animation starts and clears the controller's barAnimating flag when
 * the animation ends.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SearchBarVisibilityListener extends AnimatorListenerAdapter {
    public final SearchBar $searchBar;
    public final SearchTransitionController owner;

    public SearchBarVisibilityListener(SearchTransitionController owner, SearchBar searchBar) {
        this.owner = owner;
        this.$searchBar = searchBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, so the flag is also reset when the
        // animation is cancelled.
        this.owner.barAnimating = false;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // 4 is View.INVISIBLE, so the bar keeps its layout space while it is not drawn.
        this.$searchBar.setVisibility(4);
    }
}
