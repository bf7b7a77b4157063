package com.briberel.duck.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of PanFourFragment: the shared listeners reach the screen through it. */
public final class PanFourListenerHost {
    public final PanFourFragment this$0;
    public final PanFourFragment outer;

    public PanFourListenerHost(PanFourFragment outer) {
        this.this$0 = outer;
        this.outer = outer;
    }

    public static String decodeHexXor(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }

    public static String hexXorDecodeAlt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
