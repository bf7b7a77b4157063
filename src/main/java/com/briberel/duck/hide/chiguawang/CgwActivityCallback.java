package com.briberel.duck.hide.chiguawang;

/** Channel-list request of CgwActivity: its response callback builds the pages through it. */
public final class CgwActivityCallback {
    public final CgwActivity activity;

    public CgwActivityCallback(CgwActivity activity) {
        this.activity = activity;
    }
}
