/*
 * Pairs a keyword with an action and, as a ContextHandler, runs the action on the context when a
 * handled message contains that keyword.
 */
package com.briberel.duck.strategy;

import android.content.Context;

import java.util.function.Consumer;

public final class KeywordAction implements ContextHandler {
    public final String keyword;
    public final Consumer<Context> action;

    public KeywordAction(String keyword, Consumer<Context> action) {
        this.keyword = keyword;
        this.action = action;
    }

    @Override
    public void handle(Context context, String message) {
        // This is a plain, case-sensitive substring test; a null message throws
        // NullPointerException. A null action makes a match do nothing.
        if (message.contains(keyword)) {
            if (action != null) {
                action.accept(context);
            }
        }
    }
}
