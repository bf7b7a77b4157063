/*
 * Listens for the end of a transition animation and walks the controller's list of search bar
 * listeners.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Iterator;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final SearchTransitionController owner;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Each element is cast to SearchBar.Listener as it is visited, so an element of another
        // type throws ClassCastException when the animation ends.
        Iterator it = this.owner.barListeners.iterator();
        while (it.hasNext()) {
            ((SearchBar.Listener) it.next()).getClass();
        }
    }

    public TransitionEndListener(SearchTransitionController owner) {
        this.owner = owner;
    }
}
