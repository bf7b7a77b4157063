/*
 * WebViewClient used by BrowserActivity: page-start callbacks do nothing, and URL-loading
 * decisions pass unchanged to AgentWeb's default handling.
 */
package com.lorvavo.app;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class BrowserWebViewClient extends WebViewClient {

    public final void onPageStarted(WebView view, String url, Bitmap faviconmap) {
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
