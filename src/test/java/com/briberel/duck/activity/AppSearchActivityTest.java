/*
 * Types a keyword, taps the search button and waits for the request to fail, checking that the
 * shared loading dialog opens, then closes, and that no adapter is ever set on the result list.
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

/** Third-party market search: a keyword starts the search; a failed request closes the loading dialog and shows no list. */
@RunWith(RobolectricTestRunner.class)
public class AppSearchActivityTest {
    @Test
    public void searchReachesTheErrorPath() throws Exception {
        AppSearchActivity activity = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("player");
        activity.binding.fab.performClick();
        assertTrue(Utils.dialog.isShowing());
        // Polls up to 50 times, 20 ms apart, giving the background request about one second;
        // idling the main looper runs the failure callback posted back to it.
        for (int t = 0; t < 50 && Utils.dialog.isShowing(); t++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
    }
}
