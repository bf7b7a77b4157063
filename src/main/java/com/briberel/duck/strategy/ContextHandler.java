package com.briberel.duck.strategy;

import android.content.Context;

/** Reacts to a message (for example a page or error text) in a context. */
public interface ContextHandler {
    void handle(Context context, String message);
}
