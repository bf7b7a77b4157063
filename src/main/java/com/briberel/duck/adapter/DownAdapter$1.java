package com.briberel.duck.adapter;

/** Download-state check of DownAdapter: the retry and error-dialog callbacks reach the adapter through it. */
public final class DownAdapter$1 {
    public final DownAdapter this$0;
    public final DownAdapter owner;

    public DownAdapter$1(DownAdapter adapter) {
        this.this$0 = adapter;
        this.owner = adapter;
    }
}
