package com.briberel.movie.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of MovieFragment: the shared listeners reach the screen through it. */
public final class MovieFragmentSearchClickTarget {
    public final MovieFragment this$0;
    public final MovieFragment fragment;

    public MovieFragmentSearchClickTarget(MovieFragment outer) {
        this.this$0 = outer;
        this.fragment = outer;
    }

    public static String stringDecrypt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
