/*
 * Adds per-channel offsets to one pixel read from the bitmap and stores the opaque result in a
 * row-major int array of the given width.
 */
package com.lorvavo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PixelColorAdder implements PixelProcessor.PixelVisitor {

    public final Bitmap bitmap;

    public final int[] pixels;

    public final int width;

    public PixelColorAdder(Bitmap bitmap, int[] pixels, int width) {
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.width = width;
    }

    /**
     * The alpha argument is not used, and output alpha is always 255.
     */
    @Override
    public final void applyPixel(int x, int y, int alpha, int redOffset, int greenOffset, int blueOffset) {
        int pixel = bitmap.getPixel(x, y);
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        // Each sum is capped at 255; for example, red 200 with offset 80 becomes 255.
        int newRed = redOffset + red;
        int newGreen = greenOffset + green;
        int newBlue = blueOffset + blue;
        if (newRed > 255) {
            newRed = 255;
        }

        if (newGreen > 255) {
            newGreen = 255;
        }

        if (newBlue > 255) {
            newBlue = 255;
        }

        // Row-major index: with width 100, pixel (3, 2) goes to index 2 * 100 + 3 = 203.
        int index = y * width + x;
        int argb = Color.argb(255, newRed, newGreen, newBlue);
        pixels[index] = argb;
    }
}
