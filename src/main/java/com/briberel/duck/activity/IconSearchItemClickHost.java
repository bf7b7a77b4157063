package com.briberel.duck.activity;

/** Callback object of IconSearchActivity: the shared dispatchers reach the screen through it. */
public final class IconSearchItemClickHost {
    public final IconSearchActivity this$0;

    public IconSearchItemClickHost(IconSearchActivity activity) {
        this.this$0 = activity;
    }

    public static String hexXorDecodeAlt(String s) {
        return IconSearchActivity.stringDecrypt(s, 0);
    }
}
