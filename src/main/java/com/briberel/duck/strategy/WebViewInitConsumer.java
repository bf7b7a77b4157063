/*
 * Builds an ACTION_SEND intent whose type comes from BaseActivity.stringDecrypt and whose text
 * comes from the shared FirstActivity.config. It starts the intent through an untitled chooser in
 * the given Context.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.content.Intent;

import com.briberel.duck.base.BaseActivity;
import com.lorvavo.app.FirstActivity;

import java.util.function.Consumer;

/** Shares the config's share text with another app. */
public final class WebViewInitConsumer implements Consumer {

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(BaseActivity.stringDecrypt("", 44))
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(FirstActivity.config.get(BaseActivity.stringDecrypt("", 44))));
        // The chooser makes the system ask for the target app each time instead of reusing a
        // default.
        context.startActivity(Intent.createChooser(send, null));
    }
}
