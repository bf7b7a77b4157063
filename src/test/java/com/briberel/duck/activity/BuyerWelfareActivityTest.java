package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavo.utils.Utils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// NETWORK job: the URL is hidden (""), so the request can't be built and must reach the error path.
@RunWith(RobolectricTestRunner.class)
public class BuyerWelfareActivityTest {
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void imageIsRequestedOnOpenAndOnRefresh() throws Exception {
        Utils.dialog = null;
        BuyerWelfareActivity activity = Robolectric.buildActivity(BuyerWelfareActivity.class).setup().get();
        assertNotNull(Utils.dialog); // the request made on open showed the loader ...
        waitFor(() -> !Utils.dialog.isShowing()); // ... and its failure closed it

        activity.binding.button1.performClick();
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
        assertNull(activity.binding.img.getDrawable());

        activity.binding.button2.performClick(); // save with no image: the loader closes again
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
    }
}
