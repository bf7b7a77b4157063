// Stand-in for AgentWeb's DefaultWebClient: a small working replacement written from the app's calls.
// Passes page events to the app's WebViewClient and decides what happens to links whose scheme a
// WebView cannot load (open them in another app, or keep them from leaving the page).
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class DefaultWebClient extends android.webkit.WebViewClient {

    /** What to do with a link that belongs to another app. */
    public enum OpenOtherPageWays {
        /** Open it in the app that handles it. */
        DERECT,
        /** Never leave the page for another app. */
        DISALLOW
    }

    private final Activity activity;
    private final android.webkit.WebViewClient client;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(Activity activity, android.webkit.WebViewClient client, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.client = client != null ? client : new android.webkit.WebViewClient();
        this.ways = ways != null ? ways : OpenOtherPageWays.DISALLOW;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "file":
            case "javascript":
            case "blob":
                return client.shouldOverrideUrlLoading(view, request);
            default:
                return handleOtherApp(uri.toString());
        }
    }

    private boolean handleOtherApp(String url) {
        if (ways == OpenOtherPageWays.DISALLOW) {
            return true;
        }
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            activity.startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException | SecurityException e) {
            // No app takes the link: keep the page, or let the WebView show its own error.
            return interceptUnknownUrl;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        client.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        client.onLoadResource(view, url);
    }
}
