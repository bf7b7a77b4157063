package com.briberel.duck.activity;

/** Callback object of BilibiliCoverActivity: the shared dispatchers reach the screen through it. */
public final class BilibiliCoverActivity$2 {
    public final BilibiliCoverActivity this$0;

    public BilibiliCoverActivity$2(BilibiliCoverActivity activity) {
        this.this$0 = activity;
    }
}
