/*
 * Checks that the length converter keeps four fields in step. Typing in edittext1 fills the others
 * with 1000, 100000 and 1000000 times the value. Typing in edittext4 divides back, so neighbouring
 * fields differ by factors of 1000, 100 and 10.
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
public class LengthActivityTest {
    @Test
    public void typingInOneUnitFillsTheOthers() {
        LengthActivity activity = Robolectric.buildActivity(LengthActivity.class).setup().get();
        activity.binding.edittext1.setText("1.5");
        assertEquals("1500", activity.binding.edittext2.getText().toString());
        assertEquals("150000", activity.binding.edittext3.getText().toString());
        assertEquals("1500000", activity.binding.edittext4.getText().toString());
        long t = SystemClock.uptimeMillis();
        // A touch down is sent to edittext4 before typing into it, so the next text change is
        // converted from edittext4 rather than from the field typed in first.
        activity.binding.edittext4.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.binding.edittext4.setText("250");
        // Worked number: 250 divided by 1000 * 100 * 10 gives 0.00025, written without exponent or
        // trailing zeros, and 250 / 1000 gives 0.25 in edittext2.
        assertEquals("0.00025", activity.binding.edittext1.getText().toString());
        assertEquals("0.25", activity.binding.edittext2.getText().toString());
        // clear empties the fields, and edittext3 is checked as one of them.
        activity.binding.clear.performClick();
        assertEquals("", activity.binding.edittext3.getText().toString());
    }
}
