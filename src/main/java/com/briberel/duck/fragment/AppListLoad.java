package com.briberel.duck.fragment;

import com.briberel.duck.databinding.FragmentAppListBinding;

/** Next-page request of AppListFragment: its response callback appends to the list through it. */
public final class AppListLoad {
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListLoad(AppListFragment fragment, FragmentAppListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
