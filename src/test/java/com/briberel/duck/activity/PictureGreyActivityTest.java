/*
 * Checks the grey filter screen. A picture file picked through the screen's GetContent request
 * must be shown in grey at the same size. A Uri pointing to a file that does not exist leaves the
 * image view empty. The source picture is written with ImageIO on the JVM side, so the screen
 * decodes a real PNG file.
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
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureGreyActivityTest {
    @Test
    public void pickedImageIsShownInGrey() throws Exception {
        PictureGreyActivity activity = Robolectric.buildActivity(PictureGreyActivity.class).setup().get();
        BufferedImage red = new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB);
        // Every pixel is pure opaque red.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 6; y++) red.setRGB(x, y, 0xFFFF0000);
        File file = new File(activity.getCacheDir(), "red.png");
        ImageIO.write(red, "png", file);

        activity.binding.button1.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        // The expected grey is 0.3 times red: (int) (0.3 * 255) = 76, with green and blue adding
        // nothing, so each channel is 76.
        int grey = (int) (0.3 * 255);
        assertEquals(Color.rgb(grey, grey, grey), shown.getPixel(3, 3));
    }

    @Test
    public void aPickedFileThatCanNotBeReadIsNotShown() throws Exception {
        PictureGreyActivity activity = Robolectric.buildActivity(PictureGreyActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "gone.png"); // no such file
        activity.binding.button1.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // No drawable may be set when the file can't be opened.
        assertNull(activity.binding.img.getDrawable());
    }
}
