package com.briberel.duck.activity;

/** Callback object of AvatarTwoActivity: the shared dispatchers reach the screen through it. */
public final class AvatarTwoItemDialogHost {
    public final AvatarTwoActivity this$0;

    public AvatarTwoItemDialogHost(AvatarTwoActivity activity) {
        this.this$0 = activity;
    }

    public static String decode(String s) {
        return AvatarTwoActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return AvatarTwoActivity.stringDecrypt(s, 0);
    }
}
