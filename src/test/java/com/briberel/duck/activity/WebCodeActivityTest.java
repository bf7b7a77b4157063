/*
 * Robolectric test of the page source screen. It refuses an empty address, then fetches a typed
 * address and shows the exact response body, served by a JDK HttpServer on the loopback address.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebCodeActivityTest {
    @Test
    public void showsThePageSourceOfTheTypedAddress() throws Exception {
        // The address is the user's own, so a page served on this machine is fetched for real.
        String html = "<html><body><p>hello</p></body></html>";
        // Port 0 lets the system pick a free port, read back later through getAddress. A backlog
        // of 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count; the two match here
            // because the page is plain ASCII.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WebCodeActivity activity = Robolectric.buildActivity(WebCodeActivity.class).setup().get();
            activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(activity.binding.textInputLayout.isErrorEnabled());
            activity.binding.textInputEditText.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Waits up to about four seconds for text to appear. The finally block stops the
            // server even if an assertion fails.
            for (int i = 0; i < 200 && activity.binding.text.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(html, activity.binding.text.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
