/*
 * Robolectric test that the first video request at start, and the one from the next button, each
 * create a loading dialog that then closes on the error path.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomBeautiesActivityTest {
    /**
     * Waits up to 100 rounds of 20 ms, about 2 seconds. Unlike the waitFor helpers elsewhere it
     * asserts nothing, so the callers check the dialog afterwards.
     */
    private static void waitForDialog() throws InterruptedException {
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstAndNextVideoRequestsReachTheErrorPath() throws Exception {
        // Utils.dialog is a static shared across tests, so clearing it first makes the
        // assertNotNull below prove that this screen created a dialog.
        Utils.dialog = null;
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        // Cleared again, so the next check proves that the click made a new dialog.
        Utils.dialog = null;
        activity.binding.button1.performClick(); // "next"
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
    }
}
