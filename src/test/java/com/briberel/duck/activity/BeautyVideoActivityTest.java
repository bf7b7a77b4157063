/*
 * Tests two video feed screens: the beauty feed shows 99 items on open and again after the toggle
 * switches to its second category, while the Xj feed's list stays empty once its request fails.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeautyVideoActivityTest {
    @Test
    public void beautyFeedPagesThroughItsCategory() {
        BeautyVideoActivity activity = Robolectric.buildActivity(BeautyVideoActivity.class).setup().get();
        assertEquals(99, activity.binding.rv.getAdapter().getItemCount());
        // Checks the toggle's second child by id; idling runs the reload posted to the main
        // looper.
        activity.binding.toggle.check(activity.binding.toggle.getChildAt(1).getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(99, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void xjFeedStaysEmptyWhenItsRequestFails() throws Exception {
        XjVideoActivity activity = Robolectric.buildActivity(XjVideoActivity.class).setup().get();
        // A fixed 20 rounds of 20 ms (about 400 ms) with no early exit, since an empty list is the
        // expected end state.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
