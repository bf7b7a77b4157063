package com.briberel.duck.activity;

/** Callback object of ExpressActivity: the shared dispatchers reach the screen through it. */
public final class ExpressActivity$1 {
    public final ExpressActivity this$0;
    public final ExpressActivity host;

    public ExpressActivity$1(ExpressActivity activity) {
        this.this$0 = activity;
        this.host = activity;
    }
}
