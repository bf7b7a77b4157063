package com.briberel.movie.adapter;

import com.briberel.duck.base.BaseActivity;

/** Callback state of MovieHotAdapter: the shared listeners reach the screen through it. */
public final class MovieHotAdapter$1 {
    public final MovieHotAdapter this$0;

    public MovieHotAdapter$1(MovieHotAdapter outer) {
        this.this$0 = outer;
    }

    public static String hexXorDecodeAlt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
