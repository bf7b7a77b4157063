/*
 * Checks that the font size screen writes the scale of the checked toggle button into the system
 * settings and that the reset button writes 1.0. A reopened screen must check the button that
 * matches the stored scale. A second test checks that the permission card hides once the
 * permission is found granted.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.lorvavo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {
    @Test
    public void appliesTheCheckedScaleAndResets() throws Exception {
        // The permission and the settings key are hidden (""): grant "" so the writes go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // R.id.big maps to 1.15. Applying with button2 writes that value to the system setting.
        activity.binding.toggle.check(R.id.big);
        activity.binding.button2.performClick();
        // Floats are compared with a tolerance of 0.0001 so that rounding in the stored value does
        // not fail the check.
        assertEquals(1.15f, Settings.System.getFloat(activity.getContentResolver(), ""), 0.0001f);
        // R.id.quite_small maps to 0.7.
        activity.binding.toggle.check(R.id.quite_small);
        activity.binding.button2.performClick();
        assertEquals(0.7f, Settings.System.getFloat(activity.getContentResolver(), ""), 0.0001f);
        // button1 resets the scale to 1.0 regardless of which button is checked.
        activity.binding.button1.performClick();
        assertEquals(1.0f, Settings.System.getFloat(activity.getContentResolver(), ""), 0.0001f);

        // Reopened at 1.3: the matching button shows checked, and applying it keeps 1.3.
        Settings.System.putFloat(activity.getContentResolver(), "", 1.3f);
        FontSizeActivity reopened = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // On creation the screen reads the stored scale and checks the matching button: 1.3
        // selects R.id.quite_big.
        assertEquals(R.id.quite_big, reopened.binding.toggle.getCheckedButtonId());
        reopened.binding.button2.performClick();
        // Applying that preselected button writes 1.3 back unchanged.
        assertEquals(1.3f, Settings.System.getFloat(reopened.getContentResolver(), ""), 0.0001f);
    }

    @Test
    public void thePermissionCardAsksForThePermissionAndHidesOnceGranted() {
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // Nothing has been granted yet, so the permission card is shown.
        assertEquals(View.VISIBLE, activity.binding.qxCard.getVisibility());
        // The grant happens after the screen was built, so only the click below can notice it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // granted in the system settings
        activity.binding.qx.performClick();
        // Idling runs whatever the click posted, after which the card must be gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
    }
}
