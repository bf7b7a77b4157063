package com.briberel.music.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of MusicListFragment: the shared listeners reach the screen through it. */
public final class MusicListCallback {
    public final MusicListFragment this$0;
    public final MusicListFragment outer;

    public MusicListCallback(MusicListFragment outer) {
        this.this$0 = outer;
        this.outer = outer;
    }

    public static String decryptText(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
