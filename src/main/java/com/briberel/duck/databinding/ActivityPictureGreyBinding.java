/*
 * Binds the activity_picture_grey layout to a bottom container, two buttons, a card, an image and
 * the toolbar; unlike its neighbours it has no collapsing toolbar. inflate builds the tree and
 * passes its root to bind, which checks six ids in order and throws at the first absent one. The
 * message is this class's stringDecrypt output followed by the id's resource name. stringDecrypt
 * turns character pairs into bytes and applies a chained XOR keyed by its seed.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class ActivityPictureGreyBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the layout's top view to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound under id bottom and typed LinearLayoutCompat, so a plain LinearLayout there would fail
     * bind's cast.
     */
    @NonNull
    public final LinearLayoutCompat bottom;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView img;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityPictureGreyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayoutCompat bottom,
            @NonNull MaterialButton button1,
            @NonNull MaterialButton button2,
            @NonNull MaterialCardView card,
            @NonNull ImageView img,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.button1 = button1;
        this.button2 = button2;
        this.card = card;
        this.img = img;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureGreyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureGreyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; attaching is done by the branch below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_picture_grey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureGreyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id on the first missing
        // view; if card is absent, img and toolbar are not searched.
        missingId: {
            id = R.id.bottom;
            LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.img;
            // The generic lookup casts on assignment, so a view under img that is not an ImageView
            // throws ClassCastException.
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six views exist; the root cast fails unless the layout's top
            // view is a CoordinatorLayout.
            return new ActivityPictureGreyBinding((CoordinatorLayout) rootView,
                    bottom,
                    button1,
                    button2,
                    card,
                    img,
                    toolbar);
        }
        // Turns the numeric id left by the break into its package:type/name resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 44).concat(missingId));
    }

    /**
     * Each pair of characters forms one byte from the two characters' positions in a lookup
     * string, four bits each, and the bytes then go through a chained XOR before becoming text. A
     * trailing odd character is dropped. Fewer than two characters make out empty, so out[0]
     * throws; every exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character of the pair is shifted into the high nibble, so positions 12
                // and 0 yield 0xC0.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // With seed 44 the key is 0x2C ^ 0x46 = 0x6A, and only the low eight bits of seed
            // survive the cast.
            byte key = (byte) (seed ^ 0x46);
            // Only the first byte is XORed with 0x14, and each later byte folds in the previous
            // result and the key. Bytes 0x04, 0x6A, 0x00 with key 0x6A give 0x10, then 0x10 ^ 0x6A
            // ^ 0x6A = 0x10, then 0x10 ^ 0x00 ^ 0x6A = 0x7A.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            // An unknown charset name throws here and ends in the catch's empty result.
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
