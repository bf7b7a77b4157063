package com.briberel.duck.hide.chiguawang;

/** Detail request of CgwSearchActivity: its response callback opens the detail through it. */
public final class CgwSearchActivityCallback {
    public final CgwSearchActivity activity;

    public CgwSearchActivityCallback(CgwSearchActivity activity) {
        this.activity = activity;
    }
}
