package com.briberel.music.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of MusicTwoFragment: the shared listeners reach the screen through it. */
public final class MusicTwoFragmentPlaylistClickHost {
    public final MusicTwoFragment this$0;

    public MusicTwoFragmentPlaylistClickHost(MusicTwoFragment outer) {
        this.this$0 = outer;
    }

    public static String decode(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
