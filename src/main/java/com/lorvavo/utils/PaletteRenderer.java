/*
 * Writes each reported pixel into a flat row-major ARGB array, passing the three colour arguments
 * through a palette lookup.
 */
package com.lorvavo.utils;

import android.graphics.Color;

public final class PaletteRenderer implements PixelWriter.PixelCallback {

	public final int[] pixels;
	public final int width;
	public final int[] palette;

	@Override
	public final void setPixel(int x, int y, int alpha, int red, int green, int blue) {
		// For example, width 10, x 3, y 2 gives index 23.
		int index = y * width + x;
		pixels[index] = Color.argb(alpha, palette[red], palette[green], palette[blue]);
	}

	public PaletteRenderer(int[] pixels, int[] palette, int width) {
		this.pixels = pixels;
		this.width = width;
		this.palette = palette;
	}
}
