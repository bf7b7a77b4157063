package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lorvavo.utils.Utils;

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
}
