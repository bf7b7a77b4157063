/*
 * Holds every argument of a search bar expand call so the call can run later as a Runnable. When
 * run, it expands the bar into the given search view, with the given app bar and animate flag.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShowSearchRunnable implements Runnable {
    public final boolean $animate;
    public final AppBarLayout $appBarLayout;
    public final SearchBar $searchBar;
    public final View $searchView;
    public final SearchBarAnimationHelper owner;

    /**
     * All values are captured at construction and never change, so a later run uses exactly the
     * views and flag given here.
     */
    public ShowSearchRunnable(SearchBarAnimationHelper owner, SearchBar searchBar, View searchView, AppBarLayout appBarLayout, boolean animate) {
        this.owner = owner;
        this.$searchBar = searchBar;
        this.$searchView = searchView;
        this.$appBarLayout = appBarLayout;
        this.$animate = animate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fade-then-expand animation is built by the bar's own (non-public) animation helper;
        // SearchBar.expand is its public entry and starts the same transition.
        this.$searchBar.expand(this.$searchView, this.$appBarLayout, this.$animate);
    }
}
