/*
 * Checks the Morse screen both ways. button2 encodes text to dot-dash groups, with one space
 * between letters and " / " between words. button1 decodes back to upper-case letters.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseActivityTest {
    @Test
    public void encodesAndDecodesMorse() {
        MorseActivity activity = Robolectric.buildActivity(MorseActivity.class).setup().get();
        activity.binding.textInputEditText.setText("sos hi");
        activity.binding.button2.performClick();
        assertEquals("... --- ... / .... ..", activity.binding.textview.getText().toString());
        // The decoded result is upper case, so a round trip keeps the letters and loses only their
        // case.
        activity.binding.textInputEditText.setText("... --- ... / .... ..");
        activity.binding.button1.performClick();
        assertEquals("SOS HI", activity.binding.textview.getText().toString());
        // A character without a table code comes back as itself, not as a table character.
        activity.binding.textInputEditText.setText("*");
        activity.binding.button2.performClick();
        // Feeding the encoded output back as input checks the round trip of a character outside
        // the table.
        activity.binding.textInputEditText.setText(activity.binding.textview.getText());
        activity.binding.button1.performClick();
        assertEquals("*", activity.binding.textview.getText().toString());
    }
}
