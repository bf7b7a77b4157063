/*
 * Reads one FirstActivity.config value and puts it on the system clipboard as plain text, labelled
 * with a text from BaseActivity.stringDecrypt. It then confirms with a short toast in the given
 * Context.
 */
package com.briberel.duck.strategy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.briberel.duck.base.BaseActivity;
import com.lorvavo.app.FirstActivity;

import java.util.function.Consumer;

/** Copies the config's share text to the clipboard. */
public final class WebViewLoadConsumer implements Consumer {

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        String text = String.valueOf(FirstActivity.config.get(BaseActivity.stringDecrypt("", 43)));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever clip the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(BaseActivity.stringDecrypt("", 43), text));
        Toast.makeText(context, BaseActivity.stringDecrypt("", 43), Toast.LENGTH_SHORT).show();
    }
}
