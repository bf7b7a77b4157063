/*
 * Checks the phone number lookup screen in two ways. Through the button, an empty field gives a
 * toast, and a number opens the loading dialog until the request fails. Calling the reply callback
 * directly with a body that carries only a msg field is the second way. Both paths must close
 * Utils.dialog and leave textview empty.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneAttributionActivityTest {
    @Test
    public void emptyInputIsRefusedAndALookupReachesTheErrorPath() throws Exception {
        PhoneAttributionActivity activity = Robolectric.buildActivity(PhoneAttributionActivity.class).setup().get();
        activity.binding.button1.performClick();
        assertNotNull(ShadowToast.getLatestToast()); // nothing typed
        activity.binding.textInputEditText.setText("13800138000");
        activity.binding.button1.performClick();
        assertTrue(Utils.dialog.isShowing());
        // The wait lasts at most about four seconds. The 20 ms sleeps let the request fail off the
        // test thread, and the idles run its reply on the main looper.
        for (int i = 0; i < 200 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertEquals("", activity.binding.textview.getText().toString());
    }

    @Test
    public void anErrorReplyWithoutItsDataSectionShowsNothing() throws Exception {
        PhoneAttributionActivity activity = Robolectric.buildActivity(PhoneAttributionActivity.class).setup().get();
        // Text is set first, so the test shows that a reply without data clears an earlier result
        // rather than leaving it.
        activity.binding.textview.setText("details of the number looked up before");
        // This opens the dialog that the reply path must dismiss.
        Utils.showLoadingDialog(activity);
        // The lookup URL is hidden, so the screen's reply callback (its first anonymous class) gets the reply.
        Constructor<?> reply = Class.forName(PhoneAttributionActivity.class.getName() + "$1").getDeclaredConstructors()[0];
        // The callback class is not public, so its constructor is made accessible before use.
        reply.setAccessible(true);
        ((BodyConverter) reply.newInstance(activity, 2)).onSuccess("{\"msg\":\"invalid number\"}");
        assertFalse(Utils.dialog.isShowing());
        assertEquals("", activity.binding.textview.getText().toString());
    }
}
