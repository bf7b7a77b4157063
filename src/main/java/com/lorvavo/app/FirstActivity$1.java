package com.lorvavo.app;

/** Countdown state of FirstActivity: the shared click listener reaches the screen through it. */
public final class FirstActivity$1 {
    public final FirstActivity activity;

    public FirstActivity$1(FirstActivity activity) {
        this.activity = activity;
    }
}
