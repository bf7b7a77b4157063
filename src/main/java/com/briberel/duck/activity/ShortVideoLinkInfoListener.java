package com.briberel.duck.activity;

/** Callback object of ShortVideoActivity: the shared dispatchers reach the screen through it. */
public final class ShortVideoLinkInfoListener {
    public final ShortVideoActivity this$0;

    public ShortVideoLinkInfoListener(ShortVideoActivity activity) {
        this.this$0 = activity;
    }
}
