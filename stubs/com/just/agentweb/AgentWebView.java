// Stand-in for AgentWeb's AgentWebView: a small working replacement written from the app's calls.
// A platform WebView the app hands to AgentWeb.Builder.setWebView.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }
}
