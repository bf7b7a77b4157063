/*
 * Robolectric test that each tap on ScreenActivity's root view sets the next of three background
 * colours in order, and that the fourth tap finishes the screen.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {
    @Test
    public void tapsCycleThreeColoursThenClose() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        View root = activity.binding.getRoot();
        int[] expected = {0xFF00FF01, 0xFF0000FE, Color.WHITE};
        for (int colour : expected) {
            root.performClick();
            // The background must be a ColorDrawable whose colour matches exactly, alpha included.
            assertEquals(colour, ((ColorDrawable) root.getBackground()).getColor());
            assertFalse(activity.isFinishing());
        }
        root.performClick();
        assertTrue(activity.isFinishing());
    }
}
