/*
 * Opens the daily-reading screen and runs two fetch rounds: the one made on open and one started
 * by the refresh menu action. Each round must show the shared loading dialog, close it after the
 * request fails, and leave the text empty.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DayReadActivityTest {
    @Test
    public void fetchOnOpenAndRefreshReachTheErrorPath() throws Exception {
        DayReadActivity activity = Robolectric.buildActivity(DayReadActivity.class).setup().get();
        for (int round = 0; round < 2; round++) {
            // Read at the start of each round, so the second round checks the dialog opened by the
            // refresh at the end of the first.
            Dialog loading = Utils.dialog;
            assertTrue(ShadowDialog.getShownDialogs().contains(loading));
            // Up to 200 rounds of 20 ms, about four seconds, stopping early once the dialog
            // closes.
            for (int i = 0; i < 200 && loading.isShowing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(loading.isShowing());
            assertEquals("", activity.binding.linear.getText().toString());
            activity.onOptionsItemSelected(new RoboMenuItem(0)); // the refresh action
        }
    }
}
