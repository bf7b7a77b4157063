package com.briberel.duck.strategy;

import android.content.Context;

import com.lorvavo.app.FirstActivity;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** Registers each keyword action of the startup map as a handler in the shared item context. */
public final class ItemRegisterConsumer implements BiConsumer<Object, Object> {

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object keyword, Object action) {
        String key = String.valueOf(keyword);
        FirstActivity.itemContext.params.put(key, new KeywordAction(key, (Consumer<Context>) action));
    }
}
