package com.briberel.duck.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of HotSearchFragment: the shared listeners reach the screen through it. */
public final class HotSearchFragment$1 {
    public final HotSearchFragment this$0;

    public HotSearchFragment$1(HotSearchFragment outer) {
        this.this$0 = outer;
    }

    public static String decode(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
