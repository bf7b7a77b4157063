/*
 * Robolectric tests that open the Sgame hero list, hero info and skin screens and check that each
 * one ends with no adapter on its list once its request is over. waitForDialog polls the static
 * Utils.dialog that the screens share. For that reason each test first sets it to null, then
 * asserts that the new screen assigned a dialog before waiting on it. The skin screen shows no
 * dialog to watch, so it gets a fixed number of looper passes instead.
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

@RunWith(RobolectricTestRunner.class)
public class SgameQueryActivityTest {
    /** Runs the main looper until the loading dialog is gone (HTTP results come from OkHttp threads). */
    private static void waitForDialog() throws InterruptedException {
        // The loop stops after 100 rounds of 20 ms, about two seconds. A dialog that never closes
        // ends the loop, and the caller's assertFalse reports it instead of the run hanging.
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            // Sleeping gives the background thread time to deliver its callback. idle then runs
            // the tasks posted to the main looper so far, including the one that closes the
            // dialog.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void heroListRequestFails() throws Exception {
        // Cleared so the assertNotNull below proves that this screen created the dialog, not one
        // left behind by an earlier test.
        Utils.dialog = null;
        SgameQueryActivity activity = Robolectric.buildActivity(SgameQueryActivity.class).setup().get();
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void heroInfoAndSkinRequestsFail() throws Exception {
        Utils.dialog = null;
        SgameInfoActivity info = Robolectric.buildActivity(SgameInfoActivity.class).setup().get();
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        assertNull(info.binding.rv.getAdapter());
        // The skin page shows no loading dialog of its own; its request must fail without crashing.
        SgameImageActivity image = Robolectric.buildActivity(SgameImageActivity.class).setup().get();
        // Twenty rounds of 20 ms give the skin request about 400 ms to finish. There is no dialog
        // here to poll.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(image.binding.rv.getAdapter());
    }

    @Test
    public void skinPageOpenedBeforeAnyLoadingDialogFailsQuietly() throws Exception {
        Utils.dialog = null; // no screen has shown a loading dialog yet
        SgameImageActivity image = Robolectric.buildActivity(SgameImageActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(image.binding.rv.getAdapter());
    }
}
