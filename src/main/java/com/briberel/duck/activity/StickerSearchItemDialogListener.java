package com.briberel.duck.activity;

/** Callback object of StickerSearchActivity: the shared dispatchers reach the screen through it. */
public final class StickerSearchItemDialogListener {
    public final StickerSearchActivity this$0;
    public final StickerSearchActivity activity;

    public StickerSearchItemDialogListener(StickerSearchActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
    }

    public static String stringDecrypt(String s) {
        return StickerSearchActivity.stringDecrypt(s, 0);
    }
}
