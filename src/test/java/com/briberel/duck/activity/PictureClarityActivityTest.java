package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

// NETWORK job: the URL is hidden (""), so the request can't be built and must reach the error path.
@RunWith(RobolectricTestRunner.class)
public class PictureClarityActivityTest {
    /** Answers the screen's pending GetContent request with a picture file. */
    private static void pick(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "in.png");
        java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickedImageIsSentAndTheFailureClosesTheLoader() throws Exception {
        PictureClarityActivity activity = Robolectric.buildActivity(PictureClarityActivity.class).setup().get();
        activity.binding.button1.performClick();
        pick(activity);
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        assertTrue(String.valueOf(activity.binding.path.getText()).endsWith("in.png"));

        activity.binding.button2.performClick();
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
        assertNotEquals(View.VISIBLE, activity.binding.imgCard.getVisibility());
    }

    @Test
    public void aReplyWithoutTheImageShowsNoCardAndOffersNoSave() throws Exception {
        PictureClarityActivity activity = Robolectric.buildActivity(PictureClarityActivity.class).setup().get();
        activity.binding.imgCard.setVisibility(View.VISIBLE); // the result of a picture sent before
        Utils.showLoadingDialog(activity);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, bytes that are no picture decode to null
        // The screen's reply callback (its first anonymous class) gets a reply without the image.
        Constructor<?> reply = Class.forName(PictureClarityActivity.class.getName() + "$1").getDeclaredConstructors()[0];
        reply.setAccessible(true);
        ((BodyConverter) reply.newInstance(activity, 2)).onSuccess("{\"msg\":\"busy\"}");
        assertFalse(Utils.dialog.isShowing());
        assertNotEquals(View.VISIBLE, activity.binding.imgCard.getVisibility());
    }
}
