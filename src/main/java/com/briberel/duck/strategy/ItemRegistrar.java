package com.briberel.duck.strategy;

import com.lorvavo.app.FirstActivity;

import java.util.function.BiConsumer;

/** Copies each startup option into the shared item context, its key prefixed with the given key. */
public final class ItemRegistrar implements BiConsumer<Object, Object> {
    public final String prefix;

    public ItemRegistrar(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void accept(Object key, Object value) {
        FirstActivity.itemContext.params.put(prefix + key, value);
    }
}
