package com.briberel.music.fragment;

import com.briberel.duck.base.BaseActivity;

/** Callback state of MusicTwoFragment: the shared listeners reach the screen through it. */
public final class MusicTwoFragment$1 {
    public final MusicTwoFragment this$0;

    public MusicTwoFragment$1(MusicTwoFragment outer) {
        this.this$0 = outer;
    }

    public static String decode(String s) {
        return BaseActivity.stringDecrypt(s, 0);
    }
}
