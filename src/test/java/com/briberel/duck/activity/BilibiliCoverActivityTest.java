/*
 * Robolectric tests of the cover lookup screen. An empty id sets the input error and typing clears
 * it. A lookup opens the loading dialog and closes it with no image loaded, and saving before any
 * cover is loaded also opens and closes the dialog. waitFor idles the main looper while background
 * callbacks arrive.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavo.utils.Utils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// NETWORK job: the URL is hidden (""), so the request can't be built and must reach the error path.
@RunWith(RobolectricTestRunner.class)
public class BilibiliCoverActivityTest {
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about four seconds; the final assert makes a timeout fail the
        // test instead of passing silently.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void emptyIdIsRefusedAndALookupReachesTheErrorPath() throws Exception {
        BilibiliCoverActivity activity = Robolectric.buildActivity(BilibiliCoverActivity.class).setup().get();
        activity.binding.button1.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());

        activity.binding.textInputEditText.setText("BV1xx411c7mD");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.button1.performClick();
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
        // No drawable: the failure path never set an image.
        assertNull(activity.binding.img.getDrawable());
    }

    @Test
    public void savingBeforeACoverIsLoadedClosesTheLoadingDialog() throws Exception {
        BilibiliCoverActivity activity = Robolectric.buildActivity(BilibiliCoverActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
    }
}
