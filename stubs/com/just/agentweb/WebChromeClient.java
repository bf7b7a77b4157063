// Stand-in for AgentWeb's WebChromeClient: a small working replacement written from the app's calls.
// The app subclasses it and overrides the platform callbacks; AgentWeb forwards page events to it.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
