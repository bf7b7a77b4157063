/*
 * Runs on the UI thread and passes the formatted JSON to JsonFormatActivity.dispatchFormatResult.
 * kind is stored but run does not read it.
 */
package com.oblabex.pianoview.utils;

import com.briberel.duck.activity.JsonFormatActivity;

/**
 * UI-thread step (kind 6): hands the formatted JSON back to its screen.
 */
public final class JsonFormatResultPoster implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public JsonFormatResultPoster(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // target must be a JsonFormatActivity and arg a String[]. Anything else throws a
        // ClassCastException here.
        JsonFormatActivity.dispatchFormatResult((JsonFormatActivity) this.target, (String[]) this.arg);
    }
}
