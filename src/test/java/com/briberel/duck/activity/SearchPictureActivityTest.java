/*
 * Robolectric test of SearchPictureActivity's upload. The floating button starts a GetContent
 * request, and a four-byte file is returned as the pick. The loading dialog opens at once and must
 * close when the upload fails. The pick and waitFor helpers work as in the other upload tests.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lorvavo.utils.Utils;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

// NETWORK job: the URL is hidden (""), so the request can't be built and must reach the error path.
@RunWith(RobolectricTestRunner.class)
public class SearchPictureActivityTest {
    /** Answers the screen's pending GetContent request with a picture file. */
    private static void pick(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "in.png");
        // Only the four starting bytes of the PNG signature are written: the test needs a file
        // that exists, not a full image.
        java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ShadowActivity shadow = shadowOf(activity);
        // This pops the request that the click started; the action check confirms that it is a
        // GetContent pick.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Polls up to 200 times at 20 ms with main-looper idling, about 4 seconds, and fails if the
     * condition is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickedImageIsUploadedAndTheFailureClosesTheLoader() throws Exception {
        SearchPictureActivity activity = Robolectric.buildActivity(SearchPictureActivity.class).setup().get();
        activity.binding.fab.performClick();
        pick(activity);
        // The loader is already showing when receiveResult returns, before any looper idle.
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
    }
}
