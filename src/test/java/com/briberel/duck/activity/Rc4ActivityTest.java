/*
 * Robolectric round-trip test: encrypting "hello world" with a key gives lowercase hex, and
 * decrypting that hex with the same key restores the text.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rc4ActivityTest {
    @Test
    public void encryptsToHexAndDecryptsBack() {
        Rc4Activity activity = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        activity.binding.textInputEditText.setText("hello world");
        activity.binding.textInputEditText2.setText("secret");
        activity.binding.button2.performClick();
        String hex = activity.binding.textview.getText().toString();
        // 11 characters give 11 bytes at two hex digits each, so exactly 22 characters; the
        // message is the hex itself, so a failure shows it.
        assertTrue(hex, hex.matches("[0-9a-f]{22}"));
        // The hex output is fed back in as the input for the other button.
        activity.binding.textInputEditText.setText(hex);
        activity.binding.button1.performClick();
        assertEquals("hello world", activity.binding.textview.getText().toString());
    }
}
