/*
 * Gives typed access to the six required views of the activity_app_manager layout under a
 * CoordinatorLayout root. Either inflate overload builds the view tree without attaching it and
 * passes the root to bind. bind looks up ctl, toolbar, linear, tab_layout, search_view and rv in
 * that order. The first missing id aborts binding with a NullPointerException naming that id, so
 * no binding exists with a null view field. The message prefix is taken from
 * ActivityBase64Binding.stringDecrypt, since this class has no decoder of its own.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and it supplies only
 * non-null views.
 */
public final class ActivityAppManagerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RecyclerView rv;

    private ActivityAppManagerBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull TabLayout tabLayout, @NonNull SearchView searchView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.tabLayout = tabLayout;
        this.searchView = searchView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; the optional attach happens explicitly in the
        // next step.
        View root = inflater.inflate(R.layout.activity_app_manager, parent, false);
        // A true flag with a null parent throws from addView, so callers must pass a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppManagerBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when the block is left early it still identifies
        // the view that was not found.
        int id;
        missingId: {
            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The cast assumes the root is a CoordinatorLayout. Any other root type throws
            // ClassCastException here, after all six children were found.
            return new ActivityAppManagerBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, tabLayout, searchView, rv);
        }
        // For example, if search_view is absent, the lookup stops there, rv is never searched for,
        // and the resource name ends in id/search_view.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message joins the decoded prefix with the missing view's resource name.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
