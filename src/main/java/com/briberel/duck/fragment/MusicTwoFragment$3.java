package com.briberel.duck.fragment;

/** Callback state of MusicTwoFragment: the shared listeners reach the screen through it. */
public final class MusicTwoFragment$3 {
    public final MusicTwoFragment this$0;
    public final MusicTwoFragment outerFragment;

    public MusicTwoFragment$3(MusicTwoFragment outer) {
        this.this$0 = outer;
        this.outerFragment = outer;
    }
}
