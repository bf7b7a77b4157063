/*
 * Robolectric test of the clock screen. The time shows as HH:mm:ss in white, the theme button
 * turns it black, plus and minus grow and then restore the text size, and tapping the time toggles
 * the bottom bar.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {
    @Test
    public void showsTheClockAndItsControlsChangeIt() {
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        assertTrue(activity.binding.time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(Color.WHITE, activity.binding.time.getCurrentTextColor());
        activity.binding.theme.performClick();
        assertEquals(Color.BLACK, activity.binding.time.getCurrentTextColor());
        // Size is read before plus so that minus can be checked to return it exactly, within 0.01
        // px.
        float size = activity.binding.time.getTextSize();
        activity.binding.plus.performClick();
        assertTrue(activity.binding.time.getTextSize() > size);
        activity.binding.minus.performClick();
        assertEquals(size, activity.binding.time.getTextSize(), 0.01f);
        // Only a change is checked, so the test holds whether the bar starts shown or hidden.
        int shown = activity.binding.bottom.getVisibility();
        activity.binding.time.performClick();
        assertNotEquals(shown, activity.binding.bottom.getVisibility());
    }
}
