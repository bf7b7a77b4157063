/*
 * Checks that the idiom lookup shows an input error for an empty field. With text it starts a
 * lookup and waits for the loading dialog to close, and the result layout must stay hidden.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdiomActivityTest {
    @Test
    public void emptyIdiomIsRefusedAndALookupReachesTheErrorPath() throws Exception {
        IdiomActivity activity = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        activity.binding.fab.performClick();
        // With nothing typed, the button must turn on the input layout's error instead of starting
        // a request.
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("idiom");
        activity.binding.fab.performClick();
        assertTrue(Utils.dialog.isShowing());
        // Up to 200 rounds of 20 ms, about 4 s, idling the main looper each round so that the
        // request's callback can close the dialog.
        for (int i = 0; i < 200 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        // The result layout only becomes visible for a successful answer, so here it must not be
        // VISIBLE.
        assertNotEquals(View.VISIBLE, activity.binding.layout.getVisibility());
    }
}
