package com.briberel.duck.activity;

/** Callback object of WechatCoverActivity: the shared dispatchers reach the screen through it. */
public final class WechatCoverActivity$2 {
    public final WechatCoverActivity this$0;

    public WechatCoverActivity$2(WechatCoverActivity activity) {
        this.this$0 = activity;
    }
}
