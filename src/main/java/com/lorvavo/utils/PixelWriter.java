package com.lorvavo.utils;

/** Receivers of one pixel at a time (position and channels) that write it into a buffer. */
public final class PixelWriter {

    public interface PixelCallback {
        void setPixel(int x, int y, int alpha, int red, int green, int blue);
    }

    private PixelWriter() {
    }
}
