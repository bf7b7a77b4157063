package com.briberel.duck.activity;

/** Callback object of IconSearchActivity: the shared dispatchers reach the screen through it. */
public final class IconSearchActivity$2 {
    public final IconSearchActivity this$0;

    public IconSearchActivity$2(IconSearchActivity activity) {
        this.this$0 = activity;
    }

    public static String hexXorDecodeAlt(String s) {
        return IconSearchActivity.stringDecrypt(s, 0);
    }
}
