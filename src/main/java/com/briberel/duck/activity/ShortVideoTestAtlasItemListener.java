package com.briberel.duck.activity;

/** Callback object of ShortVideoTestActivity: the shared dispatchers reach the screen through it. */
public final class ShortVideoTestAtlasItemListener {
    public final ShortVideoTestActivity this$0;
    public final ShortVideoTestActivity activity;
    public final ShortVideoTestActivity outer;

    public ShortVideoTestAtlasItemListener(ShortVideoTestActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
        this.outer = activity;
    }

    public static String decryptString(String s) {
        return ShortVideoTestActivity.stringDecrypt(s, 0);
    }
}
