package com.briberel.duck.activity;

/** Splitting listener of PictureNineActivity; the shared error handler reaches the screen through it. */
public class PictureNineActivity$1 {
    public final PictureNineActivity this$0;

    public PictureNineActivity$1(PictureNineActivity activity) {
        this.this$0 = activity;
    }
}
