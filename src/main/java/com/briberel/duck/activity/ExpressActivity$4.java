package com.briberel.duck.activity;

/** Callback object of ExpressActivity: the shared dispatchers reach the screen through it. */
public final class ExpressActivity$4 {
    public final ExpressActivity activity;
    public final ExpressActivity this$0;

    public ExpressActivity$4(ExpressActivity activity) {
        this.activity = activity;
        this.this$0 = activity;
    }
}
