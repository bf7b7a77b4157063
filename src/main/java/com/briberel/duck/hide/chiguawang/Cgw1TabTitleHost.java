package com.briberel.duck.hide.chiguawang;

/** Callback state of Cgw1Activity: the shared listeners reach the screen through it. */
public final class Cgw1TabTitleHost {
    public final Cgw1Activity this$0;

    public Cgw1TabTitleHost(Cgw1Activity outer) {
        this.this$0 = outer;
    }
}
