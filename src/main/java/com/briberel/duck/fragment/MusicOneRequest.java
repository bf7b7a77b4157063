package com.briberel.duck.fragment;

/** A song-detail request of MusicOneFragment: its response callback plays into the fragment. */
public final class MusicOneRequest {
    public final MusicOneFragment fragment;

    public MusicOneRequest(MusicOneFragment fragment) {
        this.fragment = fragment;
    }
}
