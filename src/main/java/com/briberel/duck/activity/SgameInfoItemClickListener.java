package com.briberel.duck.activity;

/** Callback object of SgameInfoActivity: the shared dispatchers reach the screen through it. */
public final class SgameInfoItemClickListener {
    public final SgameInfoActivity this$0;

    public SgameInfoItemClickListener(SgameInfoActivity activity) {
        this.this$0 = activity;
    }

    public static String stringDecrypt(String s) {
        return SgameInfoActivity.stringDecrypt(s, 0);
    }
}
