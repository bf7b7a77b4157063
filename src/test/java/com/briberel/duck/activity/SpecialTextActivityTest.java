/*
 * Robolectric test of the special text screen. It checks that the style picker holds 10 entries,
 * that applying a style to typed text shows a result, and that the second button empties both the
 * output and the input.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialTextActivityTest {
    // The 10 style names and inserted characters are hidden (""), so every style matches and leaves the text as is.
    @Test
    public void appliesTheChosenStyleAndClears() {
        SpecialTextActivity activity = Robolectric.buildActivity(SpecialTextActivity.class).setup().get();
        assertEquals(10, activity.binding.textInputEditText1.getAdapter().getCount());
        activity.binding.textInputEditText.setText("duck");
        activity.binding.button1.performClick();
        assertEquals("duck", activity.binding.textview.getText().toString());
        // button2 clears the output view and the input field together.
        activity.binding.button2.performClick();
        assertEquals("", activity.binding.textview.getText().toString());
        assertEquals("", activity.binding.textInputEditText.getText().toString());
    }
}
