package com.briberel.duck.activity;

/** Callback object of SgameImageActivity: the shared dispatchers reach the screen through it. */
public final class SgameImageListClickListener {
    public final SgameImageActivity this$0;

    public SgameImageListClickListener(SgameImageActivity activity) {
        this.this$0 = activity;
    }

    public static String decode(String s) {
        return SgameImageActivity.stringDecrypt(s, 0);
    }
}
