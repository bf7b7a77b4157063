package com.briberel.duck.activity;

/** Callback object of ShortVideoActivity: the shared dispatchers reach the screen through it. */
public final class ShortVideoActivity$1 {
    public final ShortVideoActivity this$0;

    public ShortVideoActivity$1(ShortVideoActivity activity) {
        this.this$0 = activity;
    }
}
