/*
 * Binds a list-item layout whose root is a MaterialCardView and exposes a description text view
 * and an image view as typed fields. inflate builds the tree from a fixed layout resource and
 * passes it to bind. bind checks the two children in order, and the first one that is missing
 * triggers a NullPointerException that names its resource.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemHomeToolsBinding implements ViewBinding {
    /**
     * getRoot returns this view; cardview refers to the same object, since bind casts the root for
     * it.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardview;

    @NonNull
    public final AppCompatTextView descriptionTextview;

    @NonNull
    public final AppCompatImageView imageview1;

    private ItemHomeToolsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
                                 @NonNull AppCompatTextView descriptionTextview,
                                 @NonNull AppCompatImageView imageview1) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.descriptionTextview = descriptionTextview;
        this.imageview1 = imageview1;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; with attachToParent true it must be non-null,
     * because addView is called on it directly.
     */
    @NonNull
    public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the item root, which bind
        // requires.
        View root = inflater.inflate(2131427615, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeToolsBinding bind(@NonNull View rootView) {
        // Holds the id of the first failed lookup, and is read only after a break out of the
        // labeled block.
        int id;
        missingId: {
            // The cast fails with ClassCastException if the root is not a MaterialCardView.
            MaterialCardView cardview = (MaterialCardView) rootView;
            AppCompatTextView descriptionTextview = ViewBindings.findChildViewById(rootView, 2131230969);
            if (descriptionTextview == null) {
                id = 2131230969;
                break missingId;
            }
            AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, 2131231103);
            if (imageview1 == null) {
                id = 2131231103;
                break missingId;
            }

            // Reached only when both lookups returned a view.
            return new ItemHomeToolsBinding((MaterialCardView) rootView, cardview, descriptionTextview, imageview1);
        }
        // The resource name makes the failure message readable; an id unknown to the resources
        // throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 26).concat(missingId));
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
            // With key 26 the mask is 0x1A ^ 0x19 = 0x03; it is XORed into every byte after the
            // first.
            byte mask = (byte) (key ^ 0x19);
            // Each later byte also depends on the previous decoded byte, so the loop must run in
            // order from index 1.
            byte current = (byte) (bytes[0] ^ 0x5e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
