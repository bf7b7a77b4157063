/*
 * Binds the fragment_sniff_web layout, which exposes no child views and only a LinearLayout root.
 * inflate creates the tree and passes it to bind, which checks for null and wraps the root.
 * stringDecrypt provides the text of the null-root exception.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.R;

public final class FragmentSniffWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentSniffWebBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. Attaching happens only through the
        // explicit addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_sniff_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSniffWebBinding bind(@NonNull View rootView) {
        // This explicit check replaces the per-child lookups the other bindings do, since this
        // layout has no bound children.
        if (rootView == null) {
            throw new NullPointerException(stringDecrypt("", 64));
        }

        // A root that is not a LinearLayout throws a ClassCastException here.
        return new FragmentSniffWebBinding((LinearLayout) rootView);
    }

    /**
     * Hex-style pairs become bytes via a lookup string. The first byte is XORed with 0x14 and each
     * later byte with the previous output and the key (seed ^ 0x46). The result is decoded with a
     * named charset, and any exception yields a fallback string.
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
