/*
 * Click listener that uses kind to choose one of three fragment actions. A kind of 0 shares from
 * HomeOne1Fragment, 1 runs TwoFragment's search, and any other value moves a WebFragment forward.
 */
package com.briberel.duck.fragment;

import android.view.View;

import com.briberel.duck.base.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment fragment;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BaseFragment fragment1 = this.fragment;
        if (kind == 0) {
            HomeOne1Fragment.share((HomeOne1Fragment) fragment1, view);
        } else if (kind == 1) {
            TwoFragment.runSearchClick((TwoFragment) fragment1, view);
        } else {
            WebFragment.goForwardPage((WebFragment) fragment1, view);
        }
    }

    /**
     * The fragment comes first and kind second, the reverse of DialogClickListener; the fragment's
     * class must match kind or the cast fails.
     */
    public FragmentClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
