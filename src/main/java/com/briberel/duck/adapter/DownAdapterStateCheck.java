package com.briberel.duck.adapter;

/** Download-state check of DownAdapter: the retry and error-dialog callbacks reach the adapter through it. */
public final class DownAdapterStateCheck {
    public final DownAdapter this$0;
    public final DownAdapter owner;

    public DownAdapterStateCheck(DownAdapter adapter) {
        this.this$0 = adapter;
        this.owner = adapter;
    }
}
