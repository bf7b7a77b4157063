/*
 * Robolectric tests of the card screen's make and save buttons. Empty text is refused with a toast
 * and starts no Glide request. Typed text opens the loading dialog and starts a Glide request;
 * that load ends without completing, leaves the image empty and closes the dialog. Saving before
 * any card is made also opens the loader and then closes it.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.bumptech.glide.request.Request;

import com.lorvavo.utils.Utils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// NETWORK job: the URL is hidden (""), so the request can't be built and must reach the error path.
@RunWith(RobolectricTestRunner.class)
public class PlacardActivityTest {
    /**
     * Polls up to 200 times at 20 ms with main-looper idling, then asserts the condition.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void emptyTextIsRefusedAndTheCardLoadFails() throws Exception {
        PlacardActivity activity = Robolectric.buildActivity(PlacardActivity.class).setup().get();
        activity.binding.button1.performClick();
        // Exactly one toast is expected for the refused empty text.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertNull(activity.binding.img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        activity.binding.textInputEditText.setText("hello");
        activity.binding.button1.performClick();
        assertTrue(Utils.dialog.isShowing());
        // Glide keeps the view's request under this tag id.
        Request request = (Request) activity.binding.img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertNotNull(request);
        // Once the request stops running, isComplete being false shows that it ended without a
        // resource.
        waitFor(() -> !request.isRunning());
        assertFalse(request.isComplete());
        assertNull(activity.binding.img.getDrawable());
        waitFor(() -> !Utils.dialog.isShowing()); // the failed load closes the loader
    }

    @Test
    public void savingBeforeACardIsMadeClosesTheLoadingDialog() throws Exception {
        PlacardActivity activity = Robolectric.buildActivity(PlacardActivity.class).setup().get();
        activity.binding.button2.performClick();
        // The loader opens even though no card exists.
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
    }
}
