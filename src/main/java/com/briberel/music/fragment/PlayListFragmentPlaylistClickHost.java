package com.briberel.music.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of PlayListFragment: the shared listeners reach the screen through it. */
public final class PlayListFragmentPlaylistClickHost {
    public final PlayListFragment this$0;

    public PlayListFragmentPlaylistClickHost(PlayListFragment outer) {
        this.this$0 = outer;
    }

    public static String decode(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
