/*
 * Holds typed references to the child views of one list-item layout whose root is a
 * MaterialCardView, so callers can reach them without repeated lookups. The inflate methods build
 * the view tree from a fixed layout resource and pass the root to bind. bind looks up each child
 * by id in a fixed order and builds an instance only when every lookup succeeds. The first absent
 * id stops the lookup and is raised as a NullPointerException that names that resource, with a
 * message prefix produced by stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class ItemHomeOneToolBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; the public card field points at this same
     * view object because bind casts the root for both.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final ConstraintLayout musicBack;

    @NonNull
    public final AppCompatTextView name;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found in the tree.
     */
    private ItemHomeOneToolBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
                                   @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
                                   @NonNull AppCompatTextView content, @NonNull AppCompatImageView icon,
                                   @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
                                   @NonNull ConstraintLayout musicBack, @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.card = card;
        this.card1 = card1;
        this.card2 = card2;
        this.content = content;
        this.icon = icon;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.musicBack = musicBack;
        this.name = name;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container; use the three-argument form
     * when the view will sit inside one.
     */
    @NonNull
    public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; attaching is done by
        // hand below, so bind always gets the item root and not the parent that an attaching
        // inflate would return.
        View root = inflater.inflate(2131427614, parent, false);
        // attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeOneToolBinding bind(@NonNull View rootView) {
        // id records which lookup failed; each failed check breaks out of the labeled block, past
        // the constructor call, to the error path.
        int id;
        missingId: {
            // No lookup is needed for the root; the cast throws ClassCastException if bind is
            // given a view of another type.
            MaterialCardView card = (MaterialCardView) rootView;
            // findChildViewById searches the root's descendants, and the checks run in this order,
            // so when several views are missing only the first one is reported.
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, 2131230874);
            if (card1 == null) {
                id = 2131230874;
                break missingId;
            }
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, 2131230875);
            if (card2 == null) {
                id = 2131230875;
                break missingId;
            }
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                id = R.id.content;
                break missingId;
            }
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, androidx.media.R.id.icon);
            if (icon == null) {
                id = androidx.media.R.id.icon;
                break missingId;
            }
            AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, 2131231082);
            if (icon1 == null) {
                id = 2131231082;
                break missingId;
            }
            AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, 2131231083);
            if (icon2 == null) {
                id = 2131231083;
                break missingId;
            }
            ConstraintLayout musicBack = ViewBindings.findChildViewById(rootView, 2131231295);
            if (musicBack == null) {
                id = 2131231295;
                break missingId;
            }
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, 2131231299);
            if (name == null) {
                id = 2131231299;
                break missingId;
            }

            // Reached only when all eight child lookups succeeded.
            return new ItemHomeOneToolBinding((MaterialCardView) rootView, card, card1, card2, content, icon, icon1,
                    icon2, musicBack, name);
        }
        // getResourceName turns the numeric id into a package:type/entry name for a readable
        // message; it throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps bind's @NonNull contract.
        throw new NullPointerException(stringDecrypt("", 8).concat(missingId));
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR.
    public static String stringDecrypt(String string, int key) {
        try {
            // Every two input characters make one byte; integer division drops an odd trailing
            // character.
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // A character's position in the lookup string is its nibble value; the first of
                // each pair gives the high four bits.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 8 the mask is 0x08 ^ 0x14 = 0x1C, so the same input decodes differently for
            // each key.
            byte mask = (byte) (key ^ 0x14);
            // The first byte is XORed only with a constant; each later byte is XORed with the
            // previous decoded byte and the mask, so decoding must run left to right, e.g.
            // previous 0x41 and raw 0x30 give 0x41 ^ 0x30 ^ 0x1C = 0x6D.
            byte current = (byte) (bytes[0] ^ 0x29);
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
