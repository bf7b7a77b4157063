/*
 * Checks the LED text screen. Clicking the button with an empty field sets an error and starts
 * nothing. With text in the field, the click starts LedShowActivity with an intent that the show
 * screen can be created from.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LedActivityTest {
    @Test
    public void showButtonNeedsTextThenOpensTheMarquee() {
        LedActivity activity = Robolectric.buildActivity(LedActivity.class).setup().get();
        activity.binding.button.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        // This must be null because the click with empty text must not have started any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.binding.textInputEditText.setText("HELLO");
        activity.binding.button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), next.getComponent().getClassName());
        // every extra key is hidden (""), so the last one put, the size slider value, is what arrives
        assertEquals((int) activity.binding.seekbar1.getValue(), next.getIntExtra("", -1));
        // Building the show screen from the same intent checks that its setup completes on the
        // extras as sent and that its binding holds mv.
        LedShowActivity show = Robolectric.buildActivity(LedShowActivity.class, next).setup().get();
        assertNotNull(show.binding.mv);
    }
}
