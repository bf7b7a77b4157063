package com.briberel.duck.fragment;

/** Callback state of MusicTwoFragment: the shared listeners reach the screen through it. */
public final class MusicTwoPlayRequestHost {
    public final MusicTwoFragment this$0;
    public final MusicTwoFragment outerFragment;

    public MusicTwoPlayRequestHost(MusicTwoFragment outer) {
        this.this$0 = outer;
        this.outerFragment = outer;
    }
}
