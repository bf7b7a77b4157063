/*
 * Asks NetworkChecker whether the given Context has a network and shows a short toast: index 45 of
 * BaseActivity.stringDecrypt when online, index 46 when not.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.widget.Toast;

import com.briberel.duck.base.BaseActivity;

import java.util.function.Consumer;

import common.NetworkChecker;

/** Checks the network and says whether it is available. */
public final class WebViewStartConsumer implements Consumer {

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        boolean online = NetworkChecker.isNetworkAvailable(context);
        Toast.makeText(context, BaseActivity.stringDecrypt("", online ? 45 : 46), Toast.LENGTH_SHORT).show();
    }
}
