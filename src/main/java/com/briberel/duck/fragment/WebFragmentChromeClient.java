/*
 * Chrome client whose title callback only forwards to the library's default handling and adds
 * nothing of its own.
 */
package com.briberel.duck.fragment;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class WebFragmentChromeClient extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

    }
}
