/*
 * Robolectric tests for the parse and image-list screens, which read their API lists from static
 * lists on FirstActivity; each test clears and refills the list it needs so earlier entries can't
 * change the counts. Network steps are skipped by calling the per-item callbacks directly with a
 * content type and URL pair. Real downloads go to a loopback HttpServer started by serve and
 * stopped in finally. The download keys queued in Aria show what the buttons enqueued.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasActivityGetImageListHost;
import com.lorvavo.app.AtlasActivityFormImageListHost;
import com.lorvavo.app.AtlasCallback;
import com.lorvavo.app.AtlasCallback2;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.ShortVideoListCallback;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AtlasParseActivityTest {
    @Test
    public void refusesAnEmptyLinkAndOffersTheConfigApis() {
        // The parse APIs come from the remote config. A pasted link can't be sent: the request's
        // params are built with replace(hidden "", link), which breaks the JSON (see report).
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        // Adding the same map twice is what gives the chooser its two rows, checked at the end.
        FirstActivity.atlas_api1.clear();
        FirstActivity.atlas_api1.add(api);
        FirstActivity.atlas_api1.add(api);
        AtlasParseActivity activity = Robolectric.buildActivity(AtlasParseActivity.class).setup().get();
        // Tapping with an empty field turns the input error on; typing a link clears it again.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("https://v.example/abc");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        // Menu item 0 opens the API chooser dialog, with one row per configured API.
        shadowOf(activity).clickMenuItem(0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
    }

    @Test
    public void atlasScreenFabDownloadsEveryListedImage() throws Exception {
        // The intent-driven variant: its list request needs the remote config, so the test hands a
        // made-up detail response to its per-item callback, as the app would after the request.
        // The images are served on this machine.
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        FirstActivity.atlas_api.clear();
        FirstActivity.atlas_api.add(api);
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class).setup().get();
        HttpServer server = serve("image/jpeg");
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            AtlasActivityGetImageListHost owner = new AtlasActivityGetImageListHost(activity);
            // Each call feeds the callback as a finished detail request would; idling the main
            // looper then runs what the callbacks posted, after which the list holds both items.
            new AtlasCallback(owner, "a1").onSuccess(new String[]{"image/jpeg", base + "a1.jpg"});
            new AtlasCallback(owner, "a2").onSuccess(new String[]{"image/jpeg", base + "a2.jpg"});
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, AtlasActivity.getListmap(activity).size());
            // The dispatcher with kind 1 handles the FAB click; the assertion checks the download
            // tasks keyed by the image URLs rather than files on disk.
            new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(1, owner).onClick(activity.binding.fab);
            assertTrue(queued(activity).containsAll(java.util.Arrays.asList(base + "a1.jpg", base + "a2.jpg")));
            // The same button after the screen's other request type (form POST) filled the list.
            AtlasActivityFormImageListHost owner2 = new AtlasActivityFormImageListHost(activity);
            new AtlasCallback2(owner2, "a3").onSuccess(new String[]{"image/jpeg", base + "a3.jpg"});
            shadowOf(Looper.getMainLooper()).idle();
            new com.google.android.material.search.DownloadWallpaperBackClickRouter(1, owner2).onClick(activity.binding.fab);
            assertTrue(queued(activity).contains(base + "a3.jpg"));
            // The downloads run on their own threads, so sleeping before the server stops lets
            // them finish instead of failing mid-request.
            Thread.sleep(500); // lets the queued downloads finish against the server
        } finally {
            server.stop(0);
        }
    }

    /**
     * Collects each download task's key, which the assertions compare against the image URLs.
     */
    private static java.util.List<String> queued(AtlasActivity activity) {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (AbsEntity task : Aria.download(activity).getTotalTaskList()) urls.add(task.getKey());
        return urls;
    }

    static HttpServer serve(String type) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which callers read back through getAddress; a
        // backlog of 0 uses the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", type);
            // Every path answers 200 with three zero bytes and the given Content-Type, enough for
            // a download to complete quickly.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[3]);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void shortVideoListScreenFetchesEachListedItem() throws Exception {
        // The short-video variant: each link of its list response gets its own request (kind 6),
        // whose result fills the list; a link on this machine.
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        FirstActivity.shortvideo_api.clear();
        FirstActivity.shortvideo_api.add(api);
        com.lorvavo.app.ShortVideoActivity activity = Robolectric.buildActivity(com.lorvavo.app.ShortVideoActivity.class).setup().get();
        HttpServer server = serve("video/mp4");
        try {
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            // The runnable runs on the test thread, but its result arrives asynchronously, hence
            // the polling below.
            new androidx.core.content.res.SampleAndDetailLoadRunnable(6, new ShortVideoListCallback(activity), link).run();
            // Polls up to 200 times, 20 ms apart (about four seconds), until the adapter has an
            // item; each idle delivers callbacks posted to the main thread.
            for (int i = 0; i < 200 && com.lorvavo.app.ShortVideoActivity.getShortVideoAdapter(activity).getItemCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopping in finally shuts the server even if polling throws.
            server.stop(0);
        }
        assertEquals(1, com.lorvavo.app.ShortVideoActivity.getShortVideoAdapter(activity).getItemCount());
    }
}
