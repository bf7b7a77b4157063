/*
 * Closes the shared loading dialog, if one is showing, when a StickerSearchActivity request ends,
 * whichever way it ends; a successful body is ignored and an error is only logged. onFailure goes
 * through onError, and the three static helpers all forward to the activity's stringDecrypt with
 * index 0.
 */
package com.briberel.duck.activity;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

/** Callback object of StickerSearchActivity: the shared dispatchers reach the screen through it. */
public final class StickerSearchDownloadCallback extends BodyConverter {
    public final StickerSearchActivity this$0;

    public StickerSearchDownloadCallback(StickerSearchActivity activity) {
        super(2);
        this.this$0 = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        if (Utils.dialog != null) Utils.dialog.dismiss();
    }

    public final void onError(Exception e) {
        if (Utils.dialog != null) Utils.dialog.dismiss();
        e.printStackTrace();
    }

    public final void onFailure(Exception e) {
        onError(e);
    }

    public static String decodeString(String s) {
        return StickerSearchActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return StickerSearchActivity.stringDecrypt(s, 0);
    }

    public static String stringDecrypt(String s) {
        return StickerSearchActivity.stringDecrypt(s, 0);
    }
}
