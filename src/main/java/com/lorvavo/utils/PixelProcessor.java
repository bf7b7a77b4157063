package com.lorvavo.utils;

/** Receivers of one pixel at a time: writers of a colour, and visitors that add to it. */
public final class PixelProcessor {

    public interface PixelCallback {
        void setPixel(int x, int y, int opacity, int red, int green, int blue);
    }

    public interface PixelVisitor {
        void applyPixel(int x, int y, int alpha, int redOffset, int greenOffset, int blueOffset);
    }

    private PixelProcessor() {
    }
}
