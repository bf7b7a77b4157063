package com.briberel.duck.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of HotSearchFragment: the shared listeners reach the screen through it. */
public final class HotSearchFragmentItemClickOwner {
    public final HotSearchFragment this$0;

    public HotSearchFragmentItemClickOwner(HotSearchFragment outer) {
        this.this$0 = outer;
    }

    public static String decode(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
