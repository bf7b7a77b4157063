/*
 * Keeps every link a page follows inside the same WebView.
 */
package com.briberel.duck.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AvatarMakeInAppWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true cancels the WebView's own navigation, so the loadUrl call above is the
        // only load.
        return true;
    }
}
