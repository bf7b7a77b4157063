/*
 * Robolectric test, with legacy graphics, that moving RulerActivity's slider rescales the ruler.
 * The RulerView is drawn onto a bitmap canvas before and after the change. The number of text
 * draws must fall when the slider goes from its starting 2.54 to 10.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.briberel.duck.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RulerActivityTest {
    @Test
    public void sliderRecalibratesTheRulerScale() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView ruler = activity.binding.rulerView;
        assertEquals(2.54f, activity.binding.seekbar.getValue(), 0.001f);
        int trueSizeLabels = labelsDrawn(ruler);
        activity.binding.seekbar.setValue(10f);
        int stretchedLabels = labelsDrawn(ruler);
        assertTrue(trueSizeLabels > 1);
        // a larger calibration spreads the centimetre marks: fewer of them fit on the screen
        assertTrue(trueSizeLabels + " -> " + stretchedLabels, stretchedLabels < trueSizeLabels);
    }

    /**
     * Draws the view into a fresh bitmap of the view's own size and returns how many text draws
     * the shadow canvas recorded. The view must be laid out first, since a zero width or height
     * makes createBitmap throw.
     */
    private static int labelsDrawn(RulerView ruler) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(canvas);
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getTextHistoryCount();
    }
}
