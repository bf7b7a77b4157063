package com.briberel.duck.hide.chiguawang;

import com.briberel.duck.base.BaseActivity;

/** Callback state of CgwOneListFragment: the shared listeners reach the screen through it. */
public final class CgwOneListItemClickHost {
    public final CgwOneListFragment this$0;
    public final CgwOneListFragment fragment;

    public CgwOneListItemClickHost(CgwOneListFragment outer) {
        this.this$0 = outer;
        this.fragment = outer;
    }

    public static String hexXorDecodeAlt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
