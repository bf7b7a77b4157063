package com.briberel.duck.activity;

/** Callback object of ExpressActivity: the shared dispatchers reach the screen through it. */
public final class ExpressVideoRequestHost {
    public final ExpressActivity activity;
    public final ExpressActivity this$0;

    public ExpressVideoRequestHost(ExpressActivity activity) {
        this.activity = activity;
        this.this$0 = activity;
    }
}
