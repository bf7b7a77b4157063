/*
 * Binds a list-item layout whose child set and ids match the home-two item, but it inflates a
 * different layout resource. inflate hands the root to bind. bind treats the root as cardview1,
 * checks the other children in order, and builds the instance only when all are present. The first
 * missing child becomes a NullPointerException that names its resource, with a message prefix from
 * stringDecrypt that uses its own key and constants.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class ItemHomeTwoBottomBinding implements ViewBinding {
    /**
     * getRoot returns this view, and cardview1 holds the same object.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardview;

    /**
     * Not looked up; bind fills it by casting the root.
     */
    @NonNull
    public final MaterialCardView cardview1;

    @NonNull
    public final MaterialCardView go;

    @NonNull
    public final ChipGroup group;

    @NonNull
    public final MaterialCardView groupCard;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialCardView image;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final AppCompatTextView subTitle;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Private; only bind calls it, after every child has been found.
     */
    private ItemHomeTwoBottomBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
                                     @NonNull MaterialCardView cardview1, @NonNull MaterialCardView go,
                                     @NonNull ChipGroup group, @NonNull MaterialCardView groupCard,
                                     @NonNull AppCompatImageView icon, @NonNull MaterialCardView image,
                                     @NonNull AppCompatImageView img, @NonNull AppCompatTextView subTitle,
                                     @NonNull AppCompatTextView text, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.cardview1 = cardview1;
        this.go = go;
        this.group = group;
        this.groupCard = groupCard;
        this.icon = icon;
        this.image = image;
        this.img = img;
        this.subTitle = subTitle;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTwoBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after inflation, so bind receives the item root; a null parent
     * with attachToParent true makes addView throw.
     */
    @NonNull
    public static ItemHomeTwoBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Only the layout resource differs from the home-two binding, so both layouts must define
        // the same ids.
        View root = inflater.inflate(2131427617, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTwoBottomBinding bind(@NonNull View rootView) {
        // Holds the first failing id, which is read only on the path after the labeled block.
        int id;
        missingId: {
            // The order is fixed; a layout missing several views reports only the first of them.
            MaterialCardView cardview = ViewBindings.findChildViewById(rootView, 2131230882);
            if (cardview == null) {
                id = 2131230882;
                break missingId;
            }

            // The cast throws ClassCastException if the root is another view type.
            MaterialCardView cardview1 = (MaterialCardView) rootView;

            MaterialCardView go = ViewBindings.findChildViewById(rootView, 2131231056);
            if (go == null) {
                id = 2131231056;
                break missingId;
            }

            ChipGroup group = ViewBindings.findChildViewById(rootView, 2131231061);
            if (group == null) {
                id = 2131231061;
                break missingId;
            }

            MaterialCardView groupCard = ViewBindings.findChildViewById(rootView, 2131231062);
            if (groupCard == null) {
                id = 2131231062;
                break missingId;
            }

            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                id = R.id.icon;
                break missingId;
            }

            // An id taken from another library's R class can be used here because the merged
            // resources share one id space.
            MaterialCardView image = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.image);
            if (image == null) {
                id = com.yalantis.ucrop.R.id.image;
                break missingId;
            }

            AppCompatImageView img = ViewBindings.findChildViewById(rootView, 2131231104);
            if (img == null) {
                id = 2131231104;
                break missingId;
            }

            AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, 2131231563);
            if (subTitle == null) {
                id = 2131231563;
                break missingId;
            }

            AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                id = R.id.text;
                break missingId;
            }

            AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            // The root is passed twice, as rootView and as cardview1.
            return new ItemHomeTwoBottomBinding((MaterialCardView) rootView, cardview, (MaterialCardView) rootView, go,
                    group, groupCard, icon, image, img, subTitle, text, title);
        }
        // The resource name turns a bare integer into a readable message; an unknown id throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 22).concat(missingId));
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
            // With key 22 the mask is 0x16 ^ 0x5B = 0x4D.
            byte mask = (byte) (key ^ 0x5b);
            // The first byte uses only this constant; later bytes chain through the previous
            // decoded byte, so they cannot be decoded independently.
            byte current = (byte) (bytes[0] ^ 0x50);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Errors are printed and an empty string is returned, so decoding never stops bind
            // from throwing.
            e.printStackTrace();
            return "";
        }
    }
}
