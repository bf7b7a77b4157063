package com.briberel.duck.activity;

/** Callback object of ShortVideoActivity: the shared dispatchers reach the screen through it. */
public final class ShortVideoPlaybackListener {
    public final ShortVideoActivity this$0;
    public final ShortVideoActivity activity;

    public ShortVideoPlaybackListener(ShortVideoActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
    }

    public static String stringDecrypt(String s) {
        return ShortVideoActivity.stringDecrypt(s, 0);
    }
}
