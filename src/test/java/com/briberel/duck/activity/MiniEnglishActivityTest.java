/*
 * Checks the text converter screen: button2 writes the converted input to textview, and button1
 * empties the input field.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniEnglishActivityTest {
    // The letter-replacement map is hidden (""), so only the upper-casing step shows.
    @Test
    public void convertsTextToUpperCaseAndClears() {
        MiniEnglishActivity activity = Robolectric.buildActivity(MiniEnglishActivity.class).setup().get();
        activity.binding.textInputEditText.setText("hello duck");
        activity.binding.button2.performClick();
        // The space between the words passes through unchanged.
        assertEquals("HELLO DUCK", activity.binding.textview.getText().toString());
        // Only the input field is checked after button1, and textview is left as it was.
        activity.binding.button1.performClick();
        assertEquals("", activity.binding.textInputEditText.getText().toString());
    }
}
