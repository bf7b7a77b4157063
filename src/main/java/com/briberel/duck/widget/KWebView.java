package com.briberel.duck.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.StringReader;

/**
 * An off-screen WebView that loads a page, lets its scripts run and hands the rendered HTML to the
 * {@link HtmlCallback}. A load that fails (or a URL that is not a network URL) hands over "".
 */
public class KWebView extends WebView {

    public interface HtmlCallback {
        void onHtml(String html);
    }

    private HtmlCallback htmlCallback;
    private boolean pending;
    private boolean failed;

    public KWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                    deliver("");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pending && !failed) {
                    evaluateJavascript("document.documentElement.outerHTML", value -> deliver(unquote(value)));
                }
            }
        });
    }

    public final void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    @Override
    public void loadUrl(String url) {
        pending = true;
        if (URLUtil.isNetworkUrl(url)) {
            super.loadUrl(url);
        } else {
            // The view may never be attached (GameSearchActivity keeps it off screen), so post on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> deliver(""));
        }
    }

    private void deliver(String html) {
        if (!pending) {
            return;
        }
        pending = false;
        if (htmlCallback != null) {
            htmlCallback.onHtml(html);
        }
    }

    /** evaluateJavascript hands back the string as a JSON literal. */
    private static String unquote(String json) {
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            reader.setLenient(true);
            return reader.peek() == JsonToken.STRING ? reader.nextString() : "";
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
