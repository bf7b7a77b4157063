package com.briberel.duck.fragment;

import android.content.Context;
import android.widget.Toast;

/** Small UI helpers of the music search tab. */
public final class SketchwareUtil {
    private SketchwareUtil() {
    }

    /** Shows a short toast; does nothing without a context (fragment already detached). */
    public static void showMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
