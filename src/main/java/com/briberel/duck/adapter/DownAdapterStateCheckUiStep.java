package com.briberel.duck.adapter;

/** UI-thread step of a download-state check: the retry runnable and the error dialog use it. */
public final class DownAdapterStateCheckUiStep {
    public final DownAdapterStateCheck this$1;
    public final DownAdapterStateCheck owner;

    public DownAdapterStateCheckUiStep(DownAdapterStateCheck outer) {
        this.this$1 = outer;
        this.owner = outer;
    }

    public static String stringDecrypt(String s) {
        return DownAdapter.stringDecrypt(s);
    }
}
