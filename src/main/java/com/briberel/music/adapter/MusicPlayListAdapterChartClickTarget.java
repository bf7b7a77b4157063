package com.briberel.music.adapter;

import com.briberel.duck.base.BaseActivity;

/** Callback state of MusicPlayListAdapter: the shared listeners reach the screen through it. */
public final class MusicPlayListAdapterChartClickTarget {
    public final MusicPlayListAdapter this$0;

    public MusicPlayListAdapterChartClickTarget(MusicPlayListAdapter outer) {
        this.this$0 = outer;
    }

    public static String decryptString(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
