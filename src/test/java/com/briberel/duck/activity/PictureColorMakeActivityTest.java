/*
 * Checks the colour image maker. The screen starts with a 500-pixel-wide picture, and the two
 * sliders set width and height. Confirming the colour picker dialog redraws the image at that
 * size, filled with the chosen colour.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureColorMakeActivityTest {
    @Test
    public void chosenColourFillsAnImageOfTheSliderSize() {
        PictureColorMakeActivity activity = Robolectric.buildActivity(PictureColorMakeActivity.class).setup().get();
        Bitmap start = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(500, start.getWidth());
        // seekbar1 drives the width and seekbar2 the height, as the 30 by 20 result shows.
        activity.binding.seekbar1.setValue(30);
        activity.binding.seekbar2.setValue(20);

        activity.binding.selectColor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is the first fragment in the manager, and its dialog is an AlertDialog whose
        // positive button accepts the colour.
        Fragment picker = activity.getSupportFragmentManager().getFragments().get(0);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) picker).getDialog();
        // The colour is accepted without changing the picker's preset.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap made = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(30, made.getWidth());
        assertEquals(20, made.getHeight());
        // An inner pixel of the new image must be the preset colour, opaque black.
        assertEquals(0xFF000000, made.getPixel(10, 10));
    }
}
