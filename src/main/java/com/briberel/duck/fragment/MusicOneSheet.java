package com.briberel.duck.fragment;

/** The play sheet of a MusicOneFragment song: its callbacks reach the fragment through it. */
public class MusicOneSheet {
    public final MusicOneFragment fragment;

    public MusicOneSheet(MusicOneFragment fragment) {
        this.fragment = fragment;
    }
}
