/*
 * Robolectric test of a lookup from QqBindActivity. After text is entered, the floating button
 * opens the shared loading dialog. The lookup must end on its error path: the dialog closes and
 * the result text stays empty.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QqBindActivityTest {
    @Test
    public void aLookupReachesTheErrorPath() throws Exception {
        QqBindActivity activity = Robolectric.buildActivity(QqBindActivity.class).setup().get();
        activity.binding.textInputEditText.setText("10001");
        // idleFor advances the looper's simulated clock by two seconds, not real time, so the next
        // click counts as a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the fast-click guard
        activity.binding.fab.performClick();
        assertTrue(Utils.dialog.isShowing());
        // Polls up to 200 times at 20 ms, idling the main looper so the closing of the dialog can
        // run.
        for (int i = 0; i < 200 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertEquals("", activity.binding.textview.getText().toString());
    }
}
