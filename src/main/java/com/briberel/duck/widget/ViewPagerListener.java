package com.briberel.duck.widget;

/** Page events of a {@link ViewPagerLayoutManager}. */
public interface ViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position has settled as the current page. */
    void onPageSelected(int position);

    /** The page at position has left the screen. */
    void onPageRelease(int position);
}
