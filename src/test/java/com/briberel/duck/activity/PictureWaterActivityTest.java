/*
 * Robolectric tests, with native graphics, of the screen that draws typed text over a picked
 * picture. Picking a 60 by 40 picture shows it and flags the empty text field. Typing text swaps
 * in a new bitmap of the same size, and clearing the text brings back the very bitmap first shown.
 * Unreadable picks show nothing, and text typed before any pick leaves the picture area hidden.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
public class PictureWaterActivityTest {
    /**
     * Returns the bitmap behind the image view's drawable. It assumes a BitmapDrawable: a null
     * drawable throws NullPointerException, and another drawable type throws ClassCastException.
     */
    private static Bitmap shown(PictureWaterActivity activity) {
        return ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
    }

    @Test
    public void textIsDrawnOverThePickedPicture() throws Exception {
        PictureWaterActivity activity = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "in.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB), "png", file);
        activity.binding.button1.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, activity.binding.constraint.getVisibility());
        // This is kept so the later checks can compare object identity.
        Bitmap picked = shown(activity);
        assertTrue(activity.binding.textInputLayout.isErrorEnabled()); // no text yet

        activity.binding.textInputEditText.setText("mark");
        Bitmap marked = shown(activity);
        // This is an identity check: a new bitmap object must be shown, so drawing into the picked
        // bitmap itself would fail here.
        assertNotSame(picked, marked);
        // The marked bitmap keeps the source's 60 by 40 size.
        assertEquals(60, marked.getWidth());
        assertEquals(40, marked.getHeight());

        activity.binding.textInputEditText.setText("");
        // This is also an identity check: clearing the text shows the original bitmap object
        // again, not a copy of it.
        assertSame(picked, shown(activity));
    }

    @Test
    public void aPickedFileThatCanNotBeReadIsNotShown() throws Exception {
        PictureWaterActivity activity = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "gone.png"); // no such file
        activity.binding.button1.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // After a failed read there is no drawable at all.
        assertNull(activity.binding.img.getDrawable());
    }

    @Test
    public void textTypedBeforeAPictureIsPickedWaitsForThePicture() {
        PictureWaterActivity activity = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        activity.binding.textInputEditText.setText("mark");
        // The picture area stays GONE, and no bitmap is made while there is no picture.
        assertEquals(View.GONE, activity.binding.constraint.getVisibility());
        assertNull(activity.binding.img.getDrawable());
    }
}
