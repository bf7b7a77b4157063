/*
 * Keeps the SgameImageActivity it was built with in two fields, and offers three one-argument
 * helpers. Each helper passes its string to the activity's stringDecrypt with a second argument of
 * 0.
 */
package com.briberel.duck.activity;

/** Callback object of SgameImageActivity: the shared dispatchers reach the screen through it. */
public final class SgameImageItemDialogListener {
    public final SgameImageActivity this$0;
    public final SgameImageActivity activity;

    public SgameImageItemDialogListener(SgameImageActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
    }

    public static String decode(String s) {
        return SgameImageActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return SgameImageActivity.stringDecrypt(s, 0);
    }

    public static String stringDecrypt(String s) {
        return SgameImageActivity.stringDecrypt(s, 0);
    }
}
