package com.briberel.duck.hide.xiangjiao;

import com.briberel.duck.base.BaseActivity;

/** Callback state of XjListFragment: the shared listeners reach the screen through it. */
public final class XjListFragmentPlayerClickTarget {
    public final XjListFragment this$0;
    public final XjListFragment fragment;

    public XjListFragmentPlayerClickTarget(XjListFragment outer) {
        this.this$0 = outer;
        this.fragment = outer;
    }

    public static String decodeString(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
