/*
 * Serves ViewPager2 pages from a fragment list that the caller builds in advance. The page count
 * and order follow that list.
 */
package com.briberel.duck.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Pages of a ViewPager2: one fragment per page, in list order. */
public class ViewPager2Adapter extends FragmentStateAdapter {

    /**
     * The caller's list is held as given. Changing it later without notifying the adapter leaves
     * the pager out of step.
     */
    private final List<? extends Fragment> mFragments;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<? extends Fragment> mFragments) {
        super(fragmentActivity);
        this.mFragments = mFragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment instance already in the list, not a new one.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
