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
public class WechatCoverActivityTest {
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void emptyLinkIsRefusedAndABadLinkReachesTheErrorPath() throws Exception {
        WechatCoverActivity activity = Robolectric.buildActivity(WechatCoverActivity.class).setup().get();
        activity.binding.button1.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());

        // not a URL, so nothing leaves the machine
        activity.binding.textInputEditText.setText("no link here");
        activity.binding.button1.performClick();
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
        assertNull(activity.binding.img.getDrawable());

        activity.binding.button2.performClick(); // save with no image: the loader closes again
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
    }
}
