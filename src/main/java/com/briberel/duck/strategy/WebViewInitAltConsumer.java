package com.briberel.duck.strategy;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.Toast;

import com.briberel.duck.base.BaseActivity;

import java.util.function.Consumer;

/** Resets the web views' state: removes all cookies and web storage, then confirms with a toast. */
public final class WebViewInitAltConsumer implements Consumer {

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
        Toast.makeText(context, BaseActivity.stringDecrypt("", 42), Toast.LENGTH_SHORT).show();
    }
}
