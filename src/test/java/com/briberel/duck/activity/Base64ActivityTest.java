/*
 * Checks the Base64 screen's two buttons: with an empty field the encode button only warns by
 * toast, and with text both encode and decode overwrite the result view. Seeding the view with
 * "old" before each click makes the empty-result assertions prove the view was written rather than
 * left alone.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Base64ActivityTest {
    // The charset name is a hidden string (""), so the encoded/decoded text itself comes out empty.
    @Test
    public void encodeAndDecodeButtonsWarnOnEmptyInputAndFillTheResult() {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        activity.binding.button1.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        ShadowToast.reset();
        activity.binding.textview.setText("old");
        activity.binding.textInputEditText.setText("hello");
        activity.binding.button1.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", activity.binding.textview.getText().toString());
        activity.binding.textview.setText("old");
        activity.binding.textInputEditText.setText("aGVsbG8=");
        activity.binding.button2.performClick();
        assertEquals("", activity.binding.textview.getText().toString());
    }
}
