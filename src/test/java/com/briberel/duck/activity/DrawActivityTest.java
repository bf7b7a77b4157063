/*
 * Draws one stroke on the drawing screen's palette view by sending touch events to it, then steps
 * through the card buttons for undo, redo and clear. After each step it checks the undo and redo
 * stack sizes and whether a pixel on the stroke is painted or transparent.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.briberel.duck.widget.PaletteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas really draw into the bitmap, which is what lets getPixel
 * tell a painted pixel from a transparent one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {
    /**
     * Down time and event time are both the current uptime and the meta state is 0. The event goes
     * through dispatchTouchEvent so that the view's own touch handling receives it.
     */
    private static void touch(PaletteView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void strokeThenUndoRedoAndClear() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        PaletteView palette = activity.binding.paletteView;
        // The bitmap only exists after the view has been laid out, so a null here means the
        // drawing asserts below would be meaningless.
        assertNotNull("palette was laid out", palette.canvasBitmap);
        touch(palette, MotionEvent.ACTION_DOWN, 10, 10);
        touch(palette, MotionEvent.ACTION_MOVE, 40, 40);
        touch(palette, MotionEvent.ACTION_UP, 60, 60);
        // A single down, move and up gesture must push exactly one entry onto the undo stack.
        // Point (40, 40) lies on the path from (10, 10) to (60, 60).
        assertEquals(1, palette.undoStack.size());
        assertNotEquals(Color.TRANSPARENT, palette.canvasBitmap.getPixel(40, 40));

        // card1 undoes: the stroke moves to the redo stack and the bitmap is repainted without it.
        activity.binding.card1.performClick();
        assertEquals(0, palette.undoStack.size());
        assertEquals(1, palette.redoStack.size());
        assertEquals(Color.TRANSPARENT, palette.canvasBitmap.getPixel(40, 40));

        // card2 redoes: the stroke comes back from the redo stack and is painted again.
        activity.binding.card2.performClick();
        assertEquals(1, palette.undoStack.size());
        assertNotEquals(Color.TRANSPARENT, palette.canvasBitmap.getPixel(40, 40));

        // card5 clears: both stacks empty and the pixel goes back to transparent.
        activity.binding.card5.performClick();
        assertTrue(palette.undoStack.isEmpty() && palette.redoStack.isEmpty());
        assertEquals(Color.TRANSPARENT, palette.canvasBitmap.getPixel(40, 40));
    }
}
