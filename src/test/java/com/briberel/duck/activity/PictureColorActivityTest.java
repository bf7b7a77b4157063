/*
 * Checks the main colour screen. button1 asks for a picture, and pick answers that request with a
 * PNG served from a registered content Uri. The screen shows the main colour as a hex string, and
 * the first choice in the button2 dialog copies that same string to the clipboard. Pictures come
 * from solid, so the whole image is one colour.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureColorActivityTest {
    /** Answers the screen's pending GetContent request with a content Uri holding a PNG of the picture. */
    private static void pick(Activity activity, String name, Bitmap picture) {
        // The bitmap is compressed to PNG bytes once. The supplier hands out a fresh stream over
        // those bytes on every open, so the Uri can be read more than once.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test/" + name);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        ShadowActivity shadow = shadowOf(activity);
        // This takes the GetContent intent the screen started and answers it with RESULT_OK and
        // the Uri, which reaches the screen's result callback.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * A solid bitmap gives every pixel the same colour, so the expected main colour does not
     * depend on how colours are weighed.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Polls up to 200 times with 20 ms sleeps and looper idles, then asserts, so a timeout fails
     * at this point.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void mainColourIsShownAndCopied() {
        PictureColorActivity activity = Robolectric.buildActivity(PictureColorActivity.class).setup().get();
        activity.binding.button1.performClick();
        pick(activity, "red.png", solid(40, 30, Color.RED));
        // Worked number: red 255 kept to 5 bits is 31, and widened back as 31 << 3 it gives 248,
        // hex F8. Green and blue stay 0.
        String red = "#F80000"; // Palette keeps 5 bits per channel
        assertEquals(red, String.valueOf(activity.binding.color.getText()));

        activity.binding.button2.performClick();
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // This clicks position 0 in the button2 dialog's list, the choice that copies the colour.
        dialog.getListView().performItemClick(null, 0, 0);
        // Idling lets the click handler run before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.ClipboardManager clipboard = activity.getSystemService(android.content.ClipboardManager.class);
        assertEquals(red, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }
}
