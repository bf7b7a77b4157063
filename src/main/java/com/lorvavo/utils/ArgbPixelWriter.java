/*
 * Implements a pixel callback that stores a colour into a row-major ARGB int array. It keeps the
 * alpha already present in the bitmap at that spot and ignores the supplied opacity.
 */
package com.lorvavo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

//writes the given colour into the pixel array, keeping the bitmap's original alpha

public final class ArgbPixelWriter implements PixelProcessor.PixelCallback {
	
	public final int[] pixels;
	public final int width;
	public final Bitmap bitmap;
	
	public ArgbPixelWriter(final Bitmap bitmap, final int[] pixels, final int width) {
		this.bitmap = bitmap;
		this.pixels = pixels;
		this.width = width;
	}
	
	@Override
	public final void setPixel(final int x, final int y, final int opacity, final int r, final int g, final int b) {
		final int oldOpacity = Color.alpha(bitmap.getPixel(x, y));
		// The index is row-major, so with width 10, pixel (3, 2) is stored at 2*10+3 = 23.
		pixels[y * width + x] = Color.argb(oldOpacity, r , g, b);
	}
}
