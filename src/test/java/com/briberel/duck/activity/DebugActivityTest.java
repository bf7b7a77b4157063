/*
 * Builds the error screen from an intent whose string extra carries a message, checks that the
 * message lands in the screen's text view, then presses Back and checks that the activity is
 * finishing.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.lorvavo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The error screen: shows the message it is given and quits the app on Back. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    @Test
    public void showsTheGivenMessageAndQuitsOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("", "config failed");
        // setup() drives the activity through create, start and resume, so the layout exists
        // before the view is looked up.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        assertEquals("config failed", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        activity.onBackPressed();
        // isFinishing() is true only once finish() has run, so this shows that Back ends the
        // activity rather than just moving it to the background.
        assertTrue(activity.isFinishing());
    }
}
