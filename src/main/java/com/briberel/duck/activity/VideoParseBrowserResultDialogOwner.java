package com.briberel.duck.activity;

/** Callback object of VideoParseBrowserActivity: the shared dispatchers reach the screen through it. */
public final class VideoParseBrowserResultDialogOwner {
    public final VideoParseBrowserActivity this$0;

    public VideoParseBrowserResultDialogOwner(VideoParseBrowserActivity activity) {
        this.this$0 = activity;
    }

    public static String decode(String s) {
        return VideoParseBrowserActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return VideoParseBrowserActivity.stringDecrypt(s, 0);
    }
}
