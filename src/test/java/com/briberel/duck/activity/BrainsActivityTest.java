package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrainsActivityTest {
    @Test
    public void fetchOnOpenAndOnNextReachTheErrorPath() throws Exception {
        BrainsActivity activity = Robolectric.buildActivity(BrainsActivity.class).setup().get();
        Dialog previous = null;
        for (int round = 0; round < 2; round++) {
            Dialog loading = Utils.dialog;
            assertNotSame(previous, loading);
            assertTrue(ShadowDialog.getShownDialogs().contains(loading));
            for (int i = 0; i < 200 && loading.isShowing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(loading.isShowing());
            previous = loading;
            activity.binding.button1.performClick(); // next teaser
        }
    }

    // The teaser URL is hidden, so no request succeeds: a made-up response goes to the screen's own
    // request callback (the anonymous BodyConverter in BrainsActivity), as the app would after the request.
    @Test
    @SuppressWarnings("unchecked")
    public void answerOfAResponseShows() throws Exception {
        BrainsActivity activity = Robolectric.buildActivity(BrainsActivity.class).setup().get();
        Class<?> callbackClass = null;
        for (int n = 1; callbackClass == null; n++) {
            Class<?> c = Class.forName(BrainsActivity.class.getName() + "$" + n);
            if (c.isAnonymousClass() && BodyConverter.class.isAssignableFrom(c)) callbackClass = c;
        }
        Constructor<?> constructor = callbackClass.getDeclaredConstructor(BrainsActivity.class, int.class);
        constructor.setAccessible(true);
        ((BodyConverter<Object>) constructor.newInstance(activity, 0)).onSuccess("a teaser's answer");
        shadowOf(Looper.getMainLooper()).idle();
        // The answer's two markers are hidden (""), so the whole response is the answer.
        assertEquals("a teaser's answer", activity.binding.textInputEditText2.getText().toString());
    }
}
