/*
 * Binds the activity_led_show layout, whose FrameLayout root holds a single MarqueeView that bind
 * must find or else throw with its resource name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;

public final class ActivityLedShowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MarqueeView mv;

    /**
     * Private; bind is the only path that creates an instance.
     */
    private ActivityLedShowBinding(@NonNull FrameLayout rootView, @NonNull MarqueeView mv) {
        this.rootView = rootView;
        this.mv = mv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLedShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLedShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and added to parent by hand, so attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_led_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLedShowBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup, so a break here always means mv was not found.
        missingId: {
            id = R.id.mv;
            MarqueeView mv = ViewBindings.findChildViewById(rootView, id);
            if (mv == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout, or the cast throws ClassCastException.
            return new ActivityLedShowBinding((FrameLayout) rootView, mv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Character pairs become bytes, the bytes are XOR-chained with a seed-derived key and then
     * decoded. Any exception is printed and produces an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
