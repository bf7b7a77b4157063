package com.briberel.duck.activity;

/** Callback object of ShixinVideoListActivity: the shared dispatchers reach the screen through it. */
public final class ShixinVideoListActivity$1 {
    public final ShixinVideoListActivity this$0;

    public ShixinVideoListActivity$1(ShixinVideoListActivity activity) {
        this.this$0 = activity;
    }
}
