/*
 * Keeps the activity under two field names and offers three string helpers. Each helper passes its
 * argument unchanged to BaseActivity.stringDecrypt with 0 as the second argument, so the three are
 * interchangeable.
 */
package com.briberel.duck.hide.wowoshequ;

import com.briberel.duck.base.BaseActivity;

/** Callback state of WwsqActivity: the shared listeners reach the screen through it. */
public final class WwsqActivityPlayerClickTarget {
    public final WwsqActivity this$0;
    public final WwsqActivity activity;

    public WwsqActivityPlayerClickTarget(WwsqActivity outer) {
        this.this$0 = outer;
        this.activity = outer;
    }

    public static String decode(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }

    public static String hexXorDecodeAlt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }

    public static String stringDecrypt(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
