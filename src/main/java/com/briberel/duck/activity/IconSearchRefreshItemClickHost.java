package com.briberel.duck.activity;

/** Callback object of IconSearchActivity: the shared dispatchers reach the screen through it. */
public final class IconSearchRefreshItemClickHost {
    public final IconSearchActivity this$0;

    public IconSearchRefreshItemClickHost(IconSearchActivity activity) {
        this.this$0 = activity;
    }

    public static String decode(String s) {
        return IconSearchActivity.stringDecrypt(s, 0);
    }
}
