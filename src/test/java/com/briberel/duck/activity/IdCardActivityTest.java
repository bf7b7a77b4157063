/*
 * Checks that the ID card lookup refuses an empty field with a toast. It then runs a lookup for a
 * typed number, waits on the main looper for the loading dialog to close, and checks that the
 * result text stays empty.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdCardActivityTest {
    @Test
    public void emptyInputIsRefusedAndALookupReachesTheErrorPath() throws Exception {
        IdCardActivity activity = Robolectric.buildActivity(IdCardActivity.class).setup().get();
        activity.binding.button2.performClick();
        // Any toast counts here, because the message text is not compared.
        assertNotNull(ShadowToast.getLatestToast()); // nothing typed
        // The typed value is 18 characters long, so the click passes the empty-field check and
        // starts the lookup.
        activity.binding.textInputEditText.setText("110101199003074514");
        activity.binding.button2.performClick();
        assertTrue(Utils.dialog.isShowing());
        // Waits up to 200 rounds of 20 ms, about 4 s, idling the main looper so that the request's
        // callback can close the dialog.
        for (int i = 0; i < 200 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        // A failed lookup leaves the result view as empty text.
        assertEquals("", activity.binding.textview.getText().toString());
    }
}
