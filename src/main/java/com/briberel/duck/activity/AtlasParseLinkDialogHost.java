/*
 * Keeps one AtlasParseActivity, stored in three fields that point to the same object, for shared
 * callbacks. Its three static helpers each forward to AtlasParseActivity.stringDecrypt with 0.
 */
package com.briberel.duck.activity;

/** Callback object of AtlasParseActivity: the shared dispatchers reach the screen through it. */
public final class AtlasParseLinkDialogHost {
    public final AtlasParseActivity this$0;
    public final AtlasParseActivity activity;
    public final AtlasParseActivity outer;

    /**
     * All three fields receive the same instance.
     */
    public AtlasParseLinkDialogHost(AtlasParseActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
        this.outer = activity;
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
