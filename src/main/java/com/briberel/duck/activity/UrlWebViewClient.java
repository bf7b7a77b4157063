package com.briberel.duck.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * UrlWebViewClient 是一个继承自 WebViewClient 的自定义 Web 视图客户端。
 * 它重写了 shouldOverrideUrlLoading 方法，用于控制 WebView 中页面的加载。
 */
public final class UrlWebViewClient extends WebViewClient {

    /**
     * 根据指定的 URL 加载页面，并拦截所有页面跳转。
     *
     * @param view WebView 对象
     * @param url  要加载的页面 URL
     * @return 返回 true 表示拦截所有页面跳转
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 根据新的 URL 加载页面
        view.loadUrl(url);

        // 返回 true 表示拦截所有页面跳转
        return true;
    }
}
