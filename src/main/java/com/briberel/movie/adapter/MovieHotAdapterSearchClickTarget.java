package com.briberel.movie.adapter;

import com.briberel.duck.base.BaseActivity;

/** Callback state of MovieHotAdapter: the shared listeners reach the screen through it. */
public final class MovieHotAdapterSearchClickTarget {
    public final MovieHotAdapter this$0;

    public MovieHotAdapterSearchClickTarget(MovieHotAdapter outer) {
        this.this$0 = outer;
    }

    public static String hexXorDecodeAlt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
