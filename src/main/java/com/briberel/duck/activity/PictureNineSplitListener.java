package com.briberel.duck.activity;

/** Splitting listener of PictureNineActivity; the shared error handler reaches the screen through it. */
public class PictureNineSplitListener {
    public final PictureNineActivity this$0;

    public PictureNineSplitListener(PictureNineActivity activity) {
        this.this$0 = activity;
    }
}
