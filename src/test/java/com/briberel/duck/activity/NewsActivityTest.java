/*
 * Checks the news screen. Opening it starts a fetch that shows the shared loading dialog. The test
 * waits for that dialog to close with news still empty, then checks that the toggle group swaps
 * which of two panels is visible.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.lorvavo.app.R;
import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Test
    public void fetchReachesTheErrorPathAndTheToggleSwitchesPanels() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Keeping the dialog in a local means the same instance is watched even if another loading
        // dialog later replaces Utils.dialog.
        Dialog loading = Utils.dialog;
        // getShownDialogs checks that the dialog was shown at all, whether or not it is still open
        // at this point.
        assertTrue(ShadowDialog.getShownDialogs().contains(loading)); // the fetch on open
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        assertEquals("", activity.binding.news.getText().toString());
        // Checking cloud hides linear1 and shows linear2, and sun reverses it, so one panel is
        // visible each time.
        activity.binding.toggle.check(R.id.cloud);
        assertEquals(View.GONE, activity.binding.linear1.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linear2.getVisibility());
        activity.binding.toggle.check(R.id.sun);
        assertEquals(View.VISIBLE, activity.binding.linear1.getVisibility());
        assertEquals(View.GONE, activity.binding.linear2.getVisibility());
    }
}
