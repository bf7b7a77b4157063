package com.briberel.duck.activity;

/** Callback object of BrainsActivity: the shared dispatchers reach the screen through it. */
public final class BrainsAnswerTextHost {
    public final BrainsActivity this$0;

    public BrainsAnswerTextHost(BrainsActivity activity) {
        this.this$0 = activity;
    }

    public static String decode(String s) {
        return BrainsActivity.stringDecrypt(s, 0);
    }
}
