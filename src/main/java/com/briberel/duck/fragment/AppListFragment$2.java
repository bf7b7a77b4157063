package com.briberel.duck.fragment;

import com.briberel.duck.databinding.FragmentAppListBinding;

/** First-page request of AppListFragment: its response callback fills the list through it. */
public final class AppListFragment$2 {
    public final AppListFragment outerFragment;
    public final FragmentAppListBinding binding;

    public AppListFragment$2(AppListFragment fragment, FragmentAppListBinding binding) {
        this.outerFragment = fragment;
        this.binding = binding;
    }
}
