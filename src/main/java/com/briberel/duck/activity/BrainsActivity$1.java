package com.briberel.duck.activity;

/** Callback object of BrainsActivity: the shared dispatchers reach the screen through it. */
public final class BrainsActivity$1 {
    public final BrainsActivity this$0;

    public BrainsActivity$1(BrainsActivity activity) {
        this.this$0 = activity;
    }

    public static String decode(String s) {
        return BrainsActivity.stringDecrypt(s, 0);
    }
}
