package com.briberel.duck.activity;

/** Callback object of BilibiliCoverActivity: the shared dispatchers reach the screen through it. */
public final class BilibiliCoverImageLoadHost {
    public final BilibiliCoverActivity this$0;

    public BilibiliCoverImageLoadHost(BilibiliCoverActivity activity) {
        this.this$0 = activity;
    }
}
