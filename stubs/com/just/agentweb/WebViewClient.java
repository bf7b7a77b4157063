// Stand-in for AgentWeb's WebViewClient: a small working replacement written from the app's calls.
// The app subclasses it and overrides the platform callbacks; DefaultWebClient forwards page events to it.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
