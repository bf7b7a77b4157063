package com.briberel.duck.fragment;

/** Play-sheet state of MusicOneFragment: the show, dismiss and slider listeners use it. */
public final class MusicOnePlaySheetState extends MusicOneSheet {
    public final MusicOneFragment this$0;
    public final MusicOneFragment outerFragment;

    public MusicOnePlaySheetState(MusicOneFragment fragment) {
        super(fragment);
        this.this$0 = fragment;
        this.outerFragment = fragment;
    }
}
