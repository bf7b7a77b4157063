package com.briberel.duck.activity;

/** Callback object of ExpressActivity: the shared dispatchers reach the screen through it. */
public final class ExpressThumbnailRequestHost {
    public final ExpressActivity this$0;
    public final ExpressActivity host;

    public ExpressThumbnailRequestHost(ExpressActivity activity) {
        this.this$0 = activity;
        this.host = activity;
    }
}
