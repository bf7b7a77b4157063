/*
 * Robolectric test that puts a small SVG into IconMakerActivity's intent and checks that the
 * activity's image view then holds a drawable with the SVG's size.
 */
package com.lorvavo.app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode runs real drawing code, so the SVG is rendered instead of reaching
 * Robolectric's stub graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconMakerActivityTest {
    @Test
    public void svgFromTheIntentIsDrawn() {
        // the extra keys are hidden (""), so the title, name and SVG all read the "" extra
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"16\">"
                + "<path d=\"M0 0h24v16H0z\" fill=\"#ff0000\"/></svg>";
        Intent intent = new Intent().putExtra("", svg);
        IconMakerActivity activity = Robolectric.buildActivity(IconMakerActivity.class, intent).setup().get();
        Drawable icon = activity.binding.img.getDrawable();
        assertNotNull(icon);
        // The expected 24 by 16 is the svg element's width and height, so a drawable of that size
        // can only come from the SVG passed in.
        assertEquals(24, icon.getIntrinsicWidth());
        assertEquals(16, icon.getIntrinsicHeight());
    }
}
