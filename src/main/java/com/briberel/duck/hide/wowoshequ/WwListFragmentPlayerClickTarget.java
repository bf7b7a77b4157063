package com.briberel.duck.hide.wowoshequ;

import com.briberel.duck.base.BaseActivity;

/** Callback state of WwListFragment: the shared listeners reach the screen through it. */
public final class WwListFragmentPlayerClickTarget {
    public final WwListFragment this$0;
    public final WwListFragment fragment;

    public WwListFragmentPlayerClickTarget(WwListFragment outer) {
        this.this$0 = outer;
        this.fragment = outer;
    }

    public static String hexXorDecodeAlt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
