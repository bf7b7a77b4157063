package com.briberel.duck.activity;

/** Callback object of BuyerWelfareActivity: the shared dispatchers reach the screen through it. */
public final class BuyerWelfareImageLoadHost {
    public final BuyerWelfareActivity activity;

    public BuyerWelfareImageLoadHost(BuyerWelfareActivity activity) {
        this.activity = activity;
    }
}
