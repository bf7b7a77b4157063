/*
 * Robolectric tests of the sketch screen. Saving with no picture shows a toast. A picked readable
 * file makes the result card visible and starts a Glide request on the image view, and saving then
 * opens the loading dialog until it closes by itself. An unreadable pick leaves no Glide request
 * at all. Pictures are written with ImageIO into the cache dir and returned through a file Uri.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;
import com.lorvavo.utils.Utils;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSketchActivityTest {
    @Test
    public void saveWantsAPictureAndAPickedOneIsSketched() throws Exception {
        PictureSketchActivity activity = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        // This is a save before any pick, so exactly one toast is expected.
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        File file = new File(activity.getCacheDir(), "in.png");
        // A blank 16 by 12 ARGB image is enough for the screen to decode.
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_ARGB), "png", file);
        activity.binding.button1.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // Hands the file Uri back as the picker's RESULT_OK answer, as a real pick would.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        // the sketch filter itself runs on the GPU (GPUImage), which Robolectric lacks: only its request is checked
        Object glide = activity.binding.img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(glide instanceof com.bumptech.glide.request.Request);

        activity.binding.button2.performClick(); // saved before the sketch is shown: the loader closes again
        assertTrue(Utils.dialog.isShowing());
        // Polls up to 200 times at 20 ms, idling the main looper so the dialog's dismissal can
        // run.
        for (int i = 0; i < 200 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void aPickedFileThatCanNotBeReadIsNotShown() throws Exception {
        PictureSketchActivity activity = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "gone.png"); // no such file
        activity.binding.button1.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // No request tag means the screen started no load for the unreadable file.
        assertNull(activity.binding.img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
