/*
 * Contract for turning a URL into a Bitmap, failing with IOException.
 */
package com.briberel.duck.widget.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageLoader {

    Bitmap load(String url) throws IOException;

}
