package com.briberel.duck.activity;

/** Callback object of ShortVideoTestActivity: the shared dispatchers reach the screen through it. */
public final class ShortVideoTestDetailListener {
    public final ShortVideoTestActivity this$0;

    public ShortVideoTestDetailListener(ShortVideoTestActivity activity) {
        this.this$0 = activity;
    }
}
