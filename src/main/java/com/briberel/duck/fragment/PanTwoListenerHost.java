package com.briberel.duck.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of PanTwoFragment: the shared listeners reach the screen through it. */
public final class PanTwoListenerHost {
    public final PanTwoFragment this$0;
    public final PanTwoFragment outer;

    public PanTwoListenerHost(PanTwoFragment outer) {
        this.this$0 = outer;
        this.outer = outer;
    }

    public static String decode(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
