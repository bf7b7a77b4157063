package com.briberel.duck.fragment;

import com.briberel.duck.databinding.FragmentAppListBinding;

/** First-page request of AppListFragment: its response callback fills the list through it. */
public final class AppListFragmentFirstPageTarget {
    public final AppListFragment outerFragment;
    public final FragmentAppListBinding binding;

    public AppListFragmentFirstPageTarget(AppListFragment fragment, FragmentAppListBinding binding) {
        this.outerFragment = fragment;
        this.binding = binding;
    }
}
