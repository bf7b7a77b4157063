package com.google.android.material.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.view.WindowInsetsCompat;

/**
 * The app's own view helpers (R8 names): dp conversion, window-inset listeners that get the view's
 * initial padding, and rounded outlines.
 */
@SuppressLint("RestrictedApi")
public final class u635u631u641u62c_2 {
    private u635u631u641u62c_2() {
    }

    /** Called with the insets and the padding the view had when the listener was set. */
    public interface ufeafufeb5u62aufedd_2 {
        WindowInsetsCompat ﺵﺱﻭع(View view, WindowInsetsCompat insets, u628ufe99u630u646_2 initialPadding);
    }

    /** A view's padding in start/top/end/bottom terms. */
    public static final class u628ufe99u630u646_2 {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public u628ufe99u630u646_2(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    /** dp to px for the context's display. */
    public static float ﺵﺱﻭع(int dp, Context context) {
        return ViewUtils.dpToPx(context, dp);
    }

    /**
     * Sets listener as the view's window-insets listener and requests insets once the view is
     * attached. Each call gets a fresh copy of the padding the view had here.
     */
    public static void بﺙذن(View view, ufeafufeb5u62aufedd_2 listener) {
        ViewUtils.doOnApplyWindowInsets(view, (v, insets, padding) ->
                listener.ﺵﺱﻭع(v, insets, new u628ufe99u630u646_2(padding.start, padding.top, padding.end, padding.bottom)));
    }

    /** Clips the view to the provider's outline. */
    public static void بﺙذن(View view, ViewOutlineProvider provider) {
        view.setOutlineProvider(provider);
        view.setClipToOutline(true);
    }
}
