/*
 * Robolectric tests of the short video parse screen. The first drives a typed link through the
 * choice dialog and waits for the request's loading dialog to close with an empty list. The second
 * calls the screen's detail and photo-set listeners directly. The second test reuses
 * AtlasParseActivityTest.serve, which must return a running HttpServer whose port the local link
 * is built from.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.BrowserActivity;
import com.lorvavo.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTestActivityTest {
    @Test
    public void choosingVideoSendsTheLinkAndTheListStaysEmptyOnError() throws Exception {
        ShortVideoTestActivity activity = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
        activity.binding.textInputEditText.setText("https://v.example/abc");
        activity.binding.fab.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cleared after the choice dialog opens and before its button is pressed, so the dialog
        // found afterwards is the request's loading dialog.
        Utils.dialog = null;
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Utils.dialog); // the loading dialog of the request
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        // The adapter is read without a null check, so it must already be set even when the
        // request ends in error. Zero items is the expected outcome.
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void videoItemIsFetchedAndPhotoSetItemOpensItsDialog() throws Exception {
        ShortVideoTestActivity activity = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
        // Video parse: each listed link gets its own request (kind 11); a link on this machine.
        HttpServer server = AtlasParseActivityTest.serve("video/mp4");
        try {
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            // run() is invoked on this thread rather than posted. The loop below still idles the
            // main looper because the item reaches the list only after that.
            new androidx.core.content.res.SampleAndDetailLoadRunnable(11, new ShortVideoTestDetailListener(activity), link).run();
            // Up to 200 rounds of 20 ms, about four seconds, for the one fetched item to appear.
            for (int i = 0; i < 200 && activity.binding.rv.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // stop(0) shuts the server down at once, including when the wait or the request
            // throws.
            server.stop(0);
        }
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        // Photo-set parse: tapping an image opens the open / download / copy dialog.
        HashMap<String, Object> image = new HashMap<>();
        image.put("", "https://img.example/a.jpg");
        // Position 0 and a map holding the image address are passed in; that address is what the
        // dialog's open button later hands on.
        new androidx.navigation.ui.PhotoSetAppSearchTabCallbacks(13, new ShortVideoTestAtlasItemListener(activity)).onItemClick(activity.binding.rv, 0, image);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        // The positive button opens the address in BrowserActivity, which receives it as a string
        // extra.
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://img.example/a.jpg", opened.getStringExtra(""));
    }
}
