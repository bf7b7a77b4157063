package com.briberel.duck.adapter;

/** UI-thread step of a download-state check: the retry runnable and the error dialog use it. */
public final class DownAdapter$1$1 {
    public final DownAdapter$1 this$1;
    public final DownAdapter$1 owner;

    public DownAdapter$1$1(DownAdapter$1 outer) {
        this.this$1 = outer;
        this.owner = outer;
    }

    public static String stringDecrypt(String s) {
        return DownAdapter.stringDecrypt(s);
    }
}
