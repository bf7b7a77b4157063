package com.briberel.duck.activity;

/** Callback object of ShixinVideoListActivity: the shared dispatchers reach the screen through it. */
public final class ShixinVideoListTabConfigurator {
    public final ShixinVideoListActivity this$0;

    public ShixinVideoListTabConfigurator(ShixinVideoListActivity activity) {
        this.this$0 = activity;
    }
}
