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
public final class InsetsOutlineHelpers {
    private InsetsOutlineHelpers() {
    }

    /** Called with the insets and the padding the view had when the listener was set. */
    public interface InsetsPaddingListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InitialPadding initialPadding);
    }

    /** A view's padding in start/top/end/bottom terms. */
    public static final class InitialPadding {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public InitialPadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    /** dp to px for the context's display. */
    public static float dpToPx(int dp, Context context) {
        return ViewUtils.dpToPx(context, dp);
    }

    /**
     * Sets listener as the view's window-insets listener and requests insets once the view is
     * attached. Each call gets a fresh copy of the padding the view had here.
     */
    public static void doOnApplyWindowInsets(View view, InsetsPaddingListener listener) {
        ViewUtils.doOnApplyWindowInsets(view, (v, insets, padding) ->
                listener.onApplyWindowInsets(v, insets, new InitialPadding(padding.start, padding.top, padding.end, padding.bottom)));
    }

    /** Clips the view to the provider's outline. */
    public static void clipToOutline(View view, ViewOutlineProvider provider) {
        view.setOutlineProvider(provider);
        view.setClipToOutline(true);
    }
}
