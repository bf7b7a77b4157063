package com.briberel.duck.activity;

/** Callback object of BuyerWelfareActivity: the shared dispatchers reach the screen through it. */
public final class BuyerWelfareActivity$1 {
    public final BuyerWelfareActivity activity;

    public BuyerWelfareActivity$1(BuyerWelfareActivity activity) {
        this.activity = activity;
    }
}
