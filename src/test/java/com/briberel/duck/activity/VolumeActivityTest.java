/*
 * Robolectric test of the volume unit converter. Typing in one field fills the other two, and the
 * clear button empties them.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeActivityTest {
    @Test
    public void typingInOneUnitFillsTheOthers() {
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        activity.binding.edittext1.setText("2");
        assertEquals("2000", activity.binding.edittext2.getText().toString());
        assertEquals("2000000", activity.binding.edittext3.getText().toString());
        long t = SystemClock.uptimeMillis();
        // A touch is sent to edittext3 before its text is set, as a user focusing it would; the
        // earlier edit of edittext1 had no touch.
        activity.binding.edittext3.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.binding.edittext3.setText("500");
        // From the first case, 2 in edittext1 gives 2000 and 2000000, a factor of 1000 per field.
        // So 500 in edittext3 gives 0.5 in edittext2.
        assertEquals("0.5", activity.binding.edittext2.getText().toString());
        activity.binding.clear.performClick();
        assertEquals("", activity.binding.edittext1.getText().toString());
    }
}
