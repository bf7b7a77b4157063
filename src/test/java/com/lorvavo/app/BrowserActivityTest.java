/*
 * Robolectric test that opens BrowserActivity with a page address in its intent and checks,
 * through the shadow of the AgentWeb WebView, which URL that view was last asked to load.
 */
package com.lorvavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser loads the page its intent names. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    @Test
    public void loadsTheIntentUrl() {
        // The address goes under the "" extra key, so the check below holds only if the activity
        // reads the page from that key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("", "https://example.invalid/page");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("https://example.invalid/page", shadowOf(activity.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }
}
