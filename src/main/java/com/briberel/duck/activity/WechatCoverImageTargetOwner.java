package com.briberel.duck.activity;

/** Callback object of WechatCoverActivity: the shared dispatchers reach the screen through it. */
public final class WechatCoverImageTargetOwner {
    public final WechatCoverActivity this$0;

    public WechatCoverImageTargetOwner(WechatCoverActivity activity) {
        this.this$0 = activity;
    }
}
