/*
 * Holds the WallpaperSearchActivity in two fields, this$0 and outer, both set to the same
 * instance; decode and decryptString both forward to the activity's stringDecrypt with index 0.
 */
package com.briberel.duck.activity;

/** Callback object of WallpaperSearchActivity: the shared dispatchers reach the screen through it. */
public final class WallpaperSearchItemActionOwner {
    public final WallpaperSearchActivity this$0;
    public final WallpaperSearchActivity outer;

    public WallpaperSearchItemActionOwner(WallpaperSearchActivity activity) {
        this.this$0 = activity;
        this.outer = activity;
    }

    public static String decode(String s) {
        return WallpaperSearchActivity.stringDecrypt(s, 0);
    }

    public static String decryptString(String s) {
        return WallpaperSearchActivity.stringDecrypt(s, 0);
    }
}
