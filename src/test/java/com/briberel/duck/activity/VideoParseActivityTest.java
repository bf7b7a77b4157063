/*
 * Robolectric tests of the video parse screen and its site browser. Both read parse APIs and site
 * lists from the static FirstActivity.movies_api1 and movies1 lists, so each test fills those
 * before building an activity. The tests pass a VideoParseResult straight to VideoParseCallback or
 * to the VideoSniffer callback. They then check the loading dialog, the result layout, the copy
 * and open buttons and the browser's result dialog. One test destroys the screen first to check
 * that a late result leaves the player idle. findWebView walks the view tree to reach the
 * browser's WebView.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvavo.app.FirstActivity;
import com.lorvavo.utils.Utils;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sniffer.VideoSniffer;
import videoparser.VideoParseResult;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoParseActivityTest {
    @Test
    public void parsesAPastedLinkIntoTheFailurePathAndListsTheConfigSites() {
        // The parse APIs and video sites come from the remote config; the test stands in for it.
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("", ""); // parse API prefix; the page is only handed to a local WebView
        // Both lists are static and keep entries from earlier tests, so they are cleared first.
        // movies1 then gets two entries, so the site list must show exactly two.
        FirstActivity.movies_api1.clear();
        FirstActivity.movies_api1.add(entry);
        FirstActivity.movies1.clear();
        FirstActivity.movies1.add(entry);
        FirstActivity.movies1.add(entry);
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        // Idling runs any setup work posted to the main looper before the site list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.moviesRv.getAdapter().getItemCount());
        // The input is still empty, so this press only turns on the error.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("file:///sdcard/none.html");
        // Typing alone turns the error off again, before any button press.
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        Utils.dialog = null;
        activity.binding.fab.performClick();
        // The loading dialog is already showing right after the click, before any looper run.
        assertTrue(Utils.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the page never loads: the parser gives up
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void aParsedVideoPlaysAndItsButtonsCopyAndOpenIt() {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("", "");
        FirstActivity.movies_api1.clear();
        FirstActivity.movies_api1.add(entry);
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        activity.binding.textInputEditText.setText("file:///sdcard/none.html");
        activity.binding.fab.performClick();
        // The page never loads here: the screen's own callback gets the parser's result.
        new VideoParseCallback(activity).onSuccess(new VideoParseResult("http://127.0.0.1/clip.mp4", "clip"));
        // Delivering a result closes the loading dialog and makes the result layout visible.
        assertFalse(Utils.dialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.layout.getVisibility());
        activity.binding.button1.performClick(); // copy: the clipboard service's name is hidden, so only its catch runs
        // button2 starts an activity whose data URI is the parsed video address.
        activity.binding.button2.performClick();
        assertEquals("http://127.0.0.1/clip.mp4", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aResultArrivingAfterTheScreenClosedStartsNoPlayer() {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("", "");
        FirstActivity.movies_api1.clear();
        FirstActivity.movies_api1.add(entry);
        ActivityController<VideoParseActivity> controller = Robolectric.buildActivity(VideoParseActivity.class).setup();
        VideoParseActivity activity = controller.get();
        activity.binding.textInputEditText.setText("file:///sdcard/none.html");
        activity.binding.fab.performClick();
        controller.pause().stop().destroy(); // closed while the link is still being parsed
        new VideoParseCallback(activity).onSuccess(new VideoParseResult("http://127.0.0.1/clip.mp4", "clip"));
        // STATE_IDLE shows the player was never started for the result that arrived after destroy.
        assertEquals(VideoView.STATE_IDLE, activity.binding.videoview.getCurrentPlayState());
    }

    @Test
    public void siteBrowserSniffsAVideoAndItsDialogOpensThePlayer() {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("", "");
        FirstActivity.movies_api1.clear();
        FirstActivity.movies_api1.add(entry);
        Intent intent = new Intent().putExtra("", "file:///android_asset/none.html");
        VideoParseBrowserActivity activity = Robolectric.buildActivity(VideoParseBrowserActivity.class, intent).setup().get();
        // Menu item id 1 leads to a dialog. Its positive button is pressed before
        // VideoSniffer.instance is read, and the test relies on the sniffer's callback being set
        // by then.
        shadowOf(activity).clickMenuItem(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page never plays a video here: the sniffer's callback gets the found address.
        VideoSniffer.instance.callback.onSuccess(new VideoParseResult("http://127.0.0.1/clip.mp4", "clip"));
        shadowOf(Looper.getMainLooper()).idle();
        // The sniffed address is shown in a new dialog, which is now the latest one.
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The negative button opens the address through a data-URI intent. The positive button,
        // pressed next on the same dialog, starts PlayerActivity, so the two intents are read in
        // that order.
        result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("http://127.0.0.1/clip.mp4", shadowOf(activity).getNextStartedActivity().getDataString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void siteBrowserLoadsTheSiteAndHidesItsTip() {
        Intent intent = new Intent().putExtra("", "file:///android_asset/none.html");
        VideoParseBrowserActivity activity = Robolectric.buildActivity(VideoParseBrowserActivity.class, intent).setup().get();
        // binding.web may wrap the WebView, so findWebView searches its tree. The shadow then
        // reports the last URL given to loadUrl.
        assertEquals("file:///android_asset/none.html", shadowOf(findWebView(activity.binding.web)).getLastLoadedUrl());
        activity.binding.tipHide.performClick();
        assertEquals(View.GONE, activity.binding.tipLayout.getVisibility());
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
