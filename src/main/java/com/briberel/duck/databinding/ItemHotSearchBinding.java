/*
 * Binds a small list-item layout whose root is a MaterialCardView and which holds two text views,
 * exposed as hot and text. inflate builds the tree from a fixed layout resource and passes it to
 * bind. bind looks up both children, in that order, and raises a NullPointerException that names
 * the first one it cannot find.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemHotSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; there is no public field for the root in this binding.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatTextView hot;

    @NonNull
    public final AppCompatTextView text;

    private ItemHotSearchBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView hot,
                                 @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.hot = hot;
        this.text = text;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only; attachToParent true with a null parent makes addView
     * throw.
     */
    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attach false makes the item root the returned view, which bind casts.
        View root = inflater.inflate(2131427618, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotSearchBinding bind(@NonNull View rootView) {
        // Set to the failing id before each break.
        int id;
        missingId: {
            // hot is checked before text, so when both are absent the message names hot's id.
            AppCompatTextView hot = ViewBindings.findChildViewById(rootView, 2131231078);
            if (hot == null) {
                id = 2131231078;
                break missingId;
            }

            AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                id = R.id.text;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // MaterialCardView.
            return new ItemHotSearchBinding((MaterialCardView) rootView, hot, text);
        }
        // Resolving the name throws Resources.NotFoundException for an id that the resources do
        // not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 79).concat(missingId));
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR.
    public static String stringDecrypt(String string, int key) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 79 the mask is 0x4F ^ 0x45 = 0x0A.
            byte mask = (byte) (key ^ 0x45);
            // Each later byte is XORed with the previous decoded byte and the mask, so decoding
            // runs strictly left to right.
            byte current = (byte) (bytes[0] ^ 0x18);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and turned into an empty result.
            e.printStackTrace();
            return "";
        }
    }
}
