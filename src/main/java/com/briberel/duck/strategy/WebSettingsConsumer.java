/*
 * Starts BrowserActivity from the given Context with one string extra: a FirstActivity.config
 * value looked up under a key that mode selects.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.content.Intent;

import com.briberel.duck.base.BaseActivity;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.FirstActivity;

import java.util.function.Consumer;

/** Opens one of the config's two web pages in the in-app browser; mode picks which. */
public final class WebSettingsConsumer implements Consumer {
    public final int mode;

    public WebSettingsConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        // Mode 0 takes the key from index 40, and every other mode takes the key from index 41.
        String key = mode == 0 ? BaseActivity.stringDecrypt("", 40) : BaseActivity.stringDecrypt("", 41);
        // The extra's name comes from index 2 of BaseActivity.stringDecrypt, and BrowserActivity
        // reads the value under that name.
        context.startActivity(new Intent(context, BrowserActivity.class)
                .putExtra(BaseActivity.stringDecrypt("", 2), String.valueOf(FirstActivity.config.get(key))));
    }
}
