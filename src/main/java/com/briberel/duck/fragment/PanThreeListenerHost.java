package com.briberel.duck.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of PanThreeFragment: the shared listeners reach the screen through it. */
public final class PanThreeListenerHost {
    public final PanThreeFragment this$0;
    public final PanThreeFragment outer;

    public PanThreeListenerHost(PanThreeFragment outer) {
        this.this$0 = outer;
        this.outer = outer;
    }

    public static String decryptString(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
