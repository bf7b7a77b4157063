/*
 * Closes the shared loading dialog once a page finishes loading; the title callback defers to the
 * superclass.
 */
package com.briberel.duck.activity;

import android.webkit.WebView;

import com.lorvavo.utils.Utils;
import com.just.agentweb.WebChromeClient;

public final class ProgressWebChromeClient extends WebChromeClient {

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // Dismisses only at full progress; a dismiss failure is printed and ignored.
        if (i == 100) {
            try {
                Utils.dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
    }
}
