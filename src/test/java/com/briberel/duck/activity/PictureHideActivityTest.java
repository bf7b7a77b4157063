/*
 * Checks the picture merge screen. card1 and card2 each pick a picture, button1 merges them in the
 * background, and card3 shows the result. The merged image takes the size of the first picture, 20
 * by 10, even though the second is 40 by 20. A black-over-white pixel comes out as a nearly opaque
 * grey.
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
import android.os.Looper;
import android.view.View;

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
public class PictureHideActivityTest {
    /** Answers the screen's pending GetContent request with a content Uri holding a PNG of the picture. */
    private static void pick(Activity activity, String name, Bitmap picture) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test/" + name);
        // The supplier hands out a fresh stream over the same PNG bytes on each open, so the
        // screen can read the picture more than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * A single colour per picture makes the merged pixel predictable at any position.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void twoPicturesAreMergedIntoOne() throws Exception {
        PictureHideActivity activity = Robolectric.buildActivity(PictureHideActivity.class).setup().get();
        // Each card click starts its own GetContent request, so pick must answer one click before
        // the next card is clicked.
        activity.binding.card1.performClick();
        pick(activity, "top.png", solid(20, 10, Color.BLACK));
        activity.binding.card2.performClick();
        pick(activity, "bottom.png", solid(40, 20, Color.WHITE));

        activity.binding.button1.performClick();
        // card3 becoming visible marks that the background merge has posted its result.
        waitFor(() -> activity.binding.card3.getVisibility() == View.VISIBLE);
        Bitmap merged = ((BitmapDrawable) activity.binding.img3.getDrawable()).getBitmap();
        // The size follows the first picture, 20 by 10, not the second.
        assertEquals(20, merged.getWidth());
        assertEquals(10, merged.getHeight());
        // black over white: light 128, dark 127 -> alpha 254, grey 127
        int pixel = merged.getPixel(5, 5);
        assertEquals(254, Color.alpha(pixel));
        assertEquals(127, Color.red(pixel), 1); // premultiplied storage rounds by one
    }
}
