/*
 * Checks that the floating clock screen shows its permission card and starts no service while the
 * overlay permission is missing. Once the permission is granted, the card is hidden, the start
 * button starts the clock service and the stop button stops that same service class.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.service.FloatingTimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatTimeActivityTest {
    @Test
    public void withoutPermissionNothingStarts() {
        FloatTimeActivity activity = Robolectric.buildActivity(FloatTimeActivity.class).setup().get();
        // Without the permission the card that asks for it is visible.
        assertEquals(View.VISIBLE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        // getNextStartedService returns null because the click started nothing.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void startsAndStopsTheClockService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(""); // the overlay permission's name is hidden
        FloatTimeActivity activity = Robolectric.buildActivity(FloatTimeActivity.class).setup().get();
        // Because the permission was granted before the screen was created, the card is gone from
        // the start.
        assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        // Robolectric records started services in order, and getNextStartedService takes the
        // oldest one off that list.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingTimeService.class.getName(), started.getComponent().getClassName());
        activity.binding.button2.performClick();
        // The stop request must name the same service class that was started.
        assertEquals(FloatingTimeService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
