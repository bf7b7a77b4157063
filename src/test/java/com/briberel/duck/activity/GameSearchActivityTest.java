/*
 * Checks that the game search refuses an empty keyword from the keyboard's search action. With a
 * keyword, the search shows the shared loading dialog and the screen waits on the main looper
 * until the scrape closes it. A second test checks that the game browser loads the URL it receives
 * in its launch intent into its WebView, which is found by walking the view tree.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.webkit.WebView;

@RunWith(RobolectricTestRunner.class)
public class GameSearchActivityTest {
    @Test
    public void refusesAnEmptyKeywordAndScrapesTheSearchPageForAKeyword() throws Exception {
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        // Calling onEditorAction with the search action acts like the keyboard's search key. With
        // no text, the input layout must show an error.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("tetris");
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Utils.dialog is the shared loading dialog. Showing it means the search has started.
        assertTrue(Utils.dialog.isShowing());
        // The search URL prefix is hidden, so the scraper WebView gets no web address and hands back an empty page.
        for (int i = 0; i < 50 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A closed dialog means the scrape finished and handed control back to the screen.
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void gameBrowserLoadsTheGameUrl() {
        Intent intent = new Intent().putExtra("", "file:///android_asset/game.html");
        GameBrowserActivity activity = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();
        WebView web = findWebView(activity.binding.root);
        // The shadow records the last URL handed to loadUrl, which must be the one taken from the
        // intent extra.
        assertEquals("file:///android_asset/game.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView met in pre-order, or null when the tree
     * holds none. It needs no view id.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
