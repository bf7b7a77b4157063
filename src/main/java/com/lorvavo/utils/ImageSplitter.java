package com.lorvavo.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Cuts a picture into a rows x columns grid of equal pieces, row by row. */
public final class ImageSplitter {

    public interface Listener {
        void onSplit(List<Bitmap> pieces);
    }

    public final Listener listener;

    public ImageSplitter(Listener listener) {
        this.listener = listener;
    }

    /** Pieces are cut from the top-left; a remainder of width or height at the edges is dropped. */
    public List<Bitmap> split(Bitmap source, int rows, int columns) {
        int width = source.getWidth() / columns;
        int height = source.getHeight() / rows;
        List<Bitmap> pieces = new ArrayList<>(rows * columns);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                pieces.add(Bitmap.createBitmap(source, column * width, row * height, width, height));
            }
        }
        if (listener != null) {
            listener.onSplit(pieces);
        }
        return pieces;
    }
}
