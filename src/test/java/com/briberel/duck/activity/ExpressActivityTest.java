/*
 * Exercises the short video link screen and its banner variant. The tests check that an empty link
 * is refused and that the API chooser lists one row per entry in the static config list. Results
 * are fed straight into the screens' per-link callbacks and the main looper is idled, so the
 * result area, clipboard copy, browser intent, download queueing and dialog can be checked without
 * the real link request. A last test checks that Back first leaves full-screen playback and only
 * then closes the screen.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.sun.net.httpserver.HttpServer;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.utils.UrlEncoder;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {
    @Test
    public void refusesAnEmptyLinkAndOffersTheConfigApis() {
        // The parse APIs come from the remote config. A pasted link can't be sent: the request's
        // params are built with replace(hidden "", link), which breaks the JSON (see report).
        HashMap<String, Object> api = new HashMap<>();
        // Each map is one API entry. Adding the same map twice gives the chooser two rows, which
        // is the count checked below.
        api.put("", "{}");
        // shortvideo_api1 is a static list and survives between tests, so it is emptied before the
        // entries for this test are added.
        FirstActivity.shortvideo_api1.clear();
        FirstActivity.shortvideo_api1.add(api);
        FirstActivity.shortvideo_api1.add(api);
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        // With the field still empty, the button must turn on the input layout's error instead of
        // sending anything.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("https://v.example/abc");
        // Typing text must clear the error again, so the screen resets it when the text changes.
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        // Menu item 0 opens the API chooser dialog built from the config list.
        shadowOf(activity).clickMenuItem(0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
    }

    @Test
    public void shortVideoScreenRefusesAnEmptyLinkAndOffersTheConfigApis() {
        // The banner's near-copy of the same job.
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        FirstActivity.shortvideo_api1.clear();
        FirstActivity.shortvideo_api1.add(api);
        FirstActivity.shortvideo_api1.add(api);
        // The same steps and expectations as the test above, run against ShortVideoActivity.
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("https://v.example/abc");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        shadowOf(activity).clickMenuItem(0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
    }

    @Test
    public void aVideoResultShowsTheResultAreaAndItsButtons() throws Exception {
        // The link request needs the remote config, so the test hands a made-up answer (the
        // link's media type and size) to the screens' own per-link callbacks.
        String[] video = {ExpressCallback.decryptString("3d12000c07") + "/mp4", "3"};
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        assertNotEquals(View.VISIBLE, express.binding.linear.getVisibility());
        // The callback gets a host that wraps the screen and the link "v1". Its result is posted
        // to the main thread, so the looper is idled before the view is checked.
        new ExpressCallback(new ExpressVideoRequestHost(express), "v1").onSuccess(video);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, express.binding.linear.getVisibility());
        // button1 copies the link. The clip must hold the URL-encoded form of the decoded prefix
        // followed by the link.
        express.binding.button1.performClick();
        ClipboardManager clipboard = (ClipboardManager) express.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(UrlEncoder.encode(ExpressCallback.decryptString("23110d09") + "v1"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // button2 hands the link to another app through an ACTION_VIEW intent.
        express.binding.button2.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(express).getNextStartedActivity().getAction());
        // The screen's first request type ends in its other per-link callback: the same result
        // area, whose second button queues the download.
        ExpressActivity first = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        // A local HTTP server answering with video/mp4 gives the download a real address to fetch
        // from.
        HttpServer server = AtlasParseActivityTest.serve("video/mp4");
        try {
            // The server picks its own port, so the link is built from the address it reports.
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            new StringArrayCallback(new ExpressThumbnailRequestHost(first), link).onSuccess(video);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, first.binding.linear.getVisibility());
            first.binding.button2.performClick();
            // Download tasks are looked up by their URL, so the queued task is found under the
            // same link.
            assertTrue(Aria.download(first).taskExists(link));
            Thread.sleep(500); // lets the queued download finish against the server
        } finally {
            // Stopping with no delay inside finally frees the port even when an assertion above
            // fails.
            server.stop(0);
        }

        // The banner screen's own callback with the same answer must also reveal its result area
        // and wire both buttons.
        ShortVideoActivity banner = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        assertNotEquals(View.VISIBLE, banner.binding.linear.getVisibility());
        new ShortVideoCallback(new ShortVideoPlaybackListener(banner), "v1").onSuccess(video);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.binding.linear.getVisibility());
        assertTrue(banner.binding.button1.hasOnClickListeners() && banner.binding.button2.hasOnClickListeners());
        // Its other per-link callback, given link "v2", ends in a dialog rather than in the result
        // area.
        new ShortVideoArrayCallback(new ShortVideoLinkInfoListener(banner), "v2").onSuccess(video);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesFullScreenAndKeepsTheScreenOpen() {
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        // Enters full screen directly on the video view, so the Back handling below starts from
        // that state.
        activity.binding.videoview.startFullScreen();
        assertTrue(activity.binding.videoview.isFullScreen());
        // The first Back only leaves full screen and the screen stays open. Only the second Back
        // finishes it.
        activity.onBackPressed();
        assertFalse(activity.binding.videoview.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
