/*
 * Response handler for AtlasParseActivity that only closes the shared loading dialog. Success
 * ignores the body; error and failure also print the stack trace. Its three static helpers forward
 * to AtlasParseActivity.stringDecrypt with 0.
 */
package com.briberel.duck.activity;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

/** Callback object of AtlasParseActivity: the shared dispatchers reach the screen through it. */
public final class AtlasParseResponseCallback extends BodyConverter {
    public final AtlasParseActivity this$0;
    public final AtlasParseActivity outer;
    public final AtlasParseActivity activity;

    /**
     * All three fields receive the same instance.
     */
    public AtlasParseResponseCallback(AtlasParseActivity activity) {
        super(2);
        this.this$0 = activity;
        this.outer = activity;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The null check keeps this from throwing when no loading dialog was ever created.
        if (Utils.dialog != null) Utils.dialog.dismiss();
    }

    public final void onError(Exception e) {
        if (Utils.dialog != null) Utils.dialog.dismiss();
        e.printStackTrace();
    }

    public final void onFailure(Exception e) {
        // Failure goes through onError, so both paths act the same.
        onError(e);
    }

    public static String decode(String s) {
        return AtlasParseActivity.stringDecrypt(s, 0);
    }

    public static String decodeString(String s) {
        return AtlasParseActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return AtlasParseActivity.stringDecrypt(s, 0);
    }
}
