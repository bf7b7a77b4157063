package com.lorvavo.app;

/** Countdown state of FirstActivity: the shared click listener reaches the screen through it. */
public final class FirstActivitySkipClickHost {
    public final FirstActivity activity;

    public FirstActivitySkipClickHost(FirstActivity activity) {
        this.activity = activity;
    }
}
