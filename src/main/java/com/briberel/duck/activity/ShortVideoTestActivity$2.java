package com.briberel.duck.activity;

/** Callback object of ShortVideoTestActivity: the shared dispatchers reach the screen through it. */
public final class ShortVideoTestActivity$2 {
    public final ShortVideoTestActivity this$0;

    public ShortVideoTestActivity$2(ShortVideoTestActivity activity) {
        this.this$0 = activity;
    }
}
