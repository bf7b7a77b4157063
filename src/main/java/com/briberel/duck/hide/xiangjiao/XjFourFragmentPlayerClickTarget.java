package com.briberel.duck.hide.xiangjiao;

import com.briberel.duck.base.BaseActivity;

/** Callback state of XjFourFragment: the shared listeners reach the screen through it. */
public final class XjFourFragmentPlayerClickTarget {
    public final XjFourFragment this$0;
    public final XjFourFragment fragment;

    public XjFourFragmentPlayerClickTarget(XjFourFragment outer) {
        this.this$0 = outer;
        this.fragment = outer;
    }

    public static String stringDecrypt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
