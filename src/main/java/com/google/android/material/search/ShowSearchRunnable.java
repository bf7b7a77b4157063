package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.core.state.PlaybackStateAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.SearchBarViews;
import com.google.android.material.internal.ViewAnimatorBuilder;
import com.google.android.material.internal.ViewAnimatorListener;
import com.google.android.material.internal.ViewFilter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds and starts the show transition. It first fades out the search bar's child views, then
 * expands the search view out of the bar.
 */
public final class ShowSearchRunnable implements Runnable {
    public final boolean $animate;
    public final AppBarLayout $appBarLayout;
    public final SearchBar $searchBar;
    public final View $searchView;
    public final SearchTransitionController owner;

    public ShowSearchRunnable(SearchTransitionController owner, SearchBar searchBar, View searchView, AppBarLayout appBarLayout, boolean animate) {
        this.owner = owner;
        this.$searchBar = searchBar;
        this.$searchView = searchView;
        this.$appBarLayout = appBarLayout;
        this.$animate = animate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SearchTransitionController searchTransitionController = this.owner;
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList collectViews = SearchBarViews.collectViews(this.$searchBar);
        // The center view is kept out of the fade list, so it does not fade with the other bar
        // views.
        if (this.$searchBar.getCenterView() != null) {
            collectViews.remove(this.$searchBar.getCenterView());
        }
        // Fade phase runs from 1 to 0 over 75 ms. The 300 ms expand phase follows it, about 375 ms
        // in total.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.addUpdateListener(new ViewFilter(new PlaybackStateAdapter(7), collectViews));
        ofFloat.addUpdateListener(new Closer(0, this.$searchView));
        ofFloat.setDuration(75L);
        ofFloat.setInterpolator(MotionInterpolators.Standard.interpolator);
        ViewAnimatorBuilder createBuilder = SearchTransitionController.createBuilder(this.$searchBar, this.$searchView, this.$appBarLayout);
        createBuilder.duration = 300L;
        createBuilder.listeners.add(new SearchBarVisibilityListener(searchTransitionController, this.$searchBar));
        Animator build = createBuilder.build(true);
        // Builder listeners, including SearchBarVisibilityListener, are attached to the expand
        // animator only, so they fire for that phase and not for the fade.
        build.addListener(new ViewAnimatorListener(createBuilder));
        Iterator it = createBuilder.listeners.iterator();
        while (it.hasNext()) {
            build.addListener((AnimatorListenerAdapter) it.next());
        }
        // playSequentially makes the expand phase wait until the fade has ended.
        animatorSet.playSequentially(ofFloat, build);
        animatorSet.addListener(new RefreshLayout(searchTransitionController));
        // Controller-level listeners go on the whole set, so they fire once across both phases.
        Iterator it2 = searchTransitionController.listeners.iterator();
        while (it2.hasNext()) {
            animatorSet.addListener((AnimatorListenerAdapter) it2.next());
        }
        if (this.$animate) {
            // AnimatorSet.setDuration applies to every child, so a true $animate makes both phases
            // finish at once.
            animatorSet.setDuration(0L);
        }
        animatorSet.start();
        // The running set is kept on the controller after it starts.
        searchTransitionController.currentSet = animatorSet;
    }
}
