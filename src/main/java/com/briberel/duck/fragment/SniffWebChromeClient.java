/*
 * Chrome client for the sniffing web view; its title callback only defers to the library's default
 * handling.
 */
package com.briberel.duck.fragment;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class SniffWebChromeClient extends WebChromeClient {
    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
    }
}
