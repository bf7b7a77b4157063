package com.briberel.duck.activity;

/**
 * Save callback of PictureHideActivity: the saving, scanning and UI steps reach the screen through
 * it. {@link #state} is the picture slot (0 or 1) the next picked image goes to.
 */
public final class PictureHideSaveCallback {
    public static int state;
    public final PictureHideActivity outer;
    public final PictureHideActivity this$0;

    public PictureHideSaveCallback(PictureHideActivity activity) {
        this.outer = activity;
        this.this$0 = activity;
    }

    public static String stringDecrypt(String s) {
        return PictureHideActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return PictureHideActivity.stringDecrypt(s, 0);
    }
}
