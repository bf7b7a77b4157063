/*
 * Robolectric test, with native graphics, of the nine-tile screen from pick to save. It clicks the
 * pick button, answers the content request with a generated picture, waits for the result grid and
 * checks its tiles. It then clicks save and waits for the tile files on external storage. The
 * helpers fake the picker's answer and poll the main looper, because cutting and saving finish
 * after the clicks return.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.lorvavo.app.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureNineActivityTest {
    /** Answers the screen's pending GetContent request with a content Uri holding a PNG of the picture. */
    private static void pick(Activity activity, String name, Bitmap picture) {
        // PNG at quality 100 is lossless, so the decoded pixels match the source bitmap exactly.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test/" + name);
        // The supplier builds a fresh stream on each call, so the screen can open the Uri more
        // than once and read the whole PNG every time.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        ShadowActivity shadow = shadowOf(activity);
        // This pops the request that the click started; it is null, and the test fails, if the
        // click started none.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Fills every pixel with one colour, so any tile cut from it is that colour too.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Polls up to 200 times with 20 ms sleeps, about 4 seconds, and idles the main looper each
     * round so posted results run. The final assert fails the test if the condition never holds.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pictureIsCutIntoNineTilesAndSaved() throws Exception {
        PictureNineActivity activity = Robolectric.buildActivity(PictureNineActivity.class).setup().get();
        activity.binding.button1.performClick();
        // The expected tile width of 20 px below is a third of this picture's 60 px height, not of
        // its 90 px width.
        pick(activity, "wide.png", solid(90, 60, Color.GREEN));
        waitFor(() -> activity.binding.layoutResult.getVisibility() == View.VISIBLE);
        // There must be nine child views in the grid, one per tile.
        assertEquals(9, activity.binding.grid.getChildCount());
        android.widget.ImageView first = (android.widget.ImageView) activity.binding.grid.getChildAt(0);
        assertEquals(20, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

        activity.binding.button2.performClick();
        // Saved output goes under a folder named after the app_name string in external storage.
        File app = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // This passes only when exactly one subfolder exists and it holds nine entries, one per
        // tile.
        waitFor(() -> {
            File[] folders = app.listFiles(File::isDirectory);
            return folders != null && folders.length == 1 && folders[0].list().length == 9;
        });
    }
}
