/*
 * Binds the activity_draw layout: a CoordinatorLayout root holding a toolbar, a PaletteView, a
 * linear container, a bottom container and five cards. After inflating, bind resolves nine
 * children by id in order and builds the binding through the private constructor only when every
 * one is present. If one is missing, it throws a NullPointerException naming it. The message
 * prefix comes from this class's stringDecrypt, which decodes paired characters into bytes and
 * reverses a chained XOR.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.duck.widget.PaletteView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class ActivityDrawBinding implements ViewBinding {
    /**
     * getRoot returns this field, and its type matches the cast in bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayoutCompat bottom;

    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCardView card3;

    @NonNull
    public final MaterialCardView card4;

    @NonNull
    public final MaterialCardView card5;

    @NonNull
    public final LinearLayout linear;

    /**
     * The generic lookup result is cast on assignment in bind, so a view with this id of another
     * type throws ClassCastException.
     */
    @NonNull
    public final PaletteView paletteView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityDrawBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayoutCompat bottom, @NonNull MaterialCardView card1,
            @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
            @NonNull MaterialCardView card4, @NonNull MaterialCardView card5,
            @NonNull LinearLayout linear, @NonNull PaletteView paletteView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.linear = linear;
        this.paletteView = paletteView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout root, not parent. Attachment is
        // done separately below.
        View root = inflater.inflate(R.layout.activity_draw, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrawBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom;
            LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            // The five cards are checked in numeric order, so if card2 and card4 are both missing
            // the error names card2.
            id = R.id.card1;
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card2;
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.card3;
            MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.card4;
            MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
            if (card4 == null) {
                break missingId;
            }

            id = R.id.card5;
            MaterialCardView card5 = ViewBindings.findChildViewById(rootView, id);
            if (card5 == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.palette_view;
            PaletteView paletteView = ViewBindings.findChildViewById(rootView, id);
            if (paletteView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All nine lookups passed. The root cast throws ClassCastException if the layout root
            // is not a CoordinatorLayout.
            return new ActivityDrawBinding((CoordinatorLayout) rootView, bottom, card1, card2,
                    card3, card4, card5, linear, paletteView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            // Two input characters make one byte, so len is half the length, rounded down.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // A character's position in the lookup string supplies a nibble: the high one for
                // the first character, the low one for the second. For example, positions 5 and 1
                // give 0x51.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // bind passes seed 64, so key = 0x40 ^ 0x46 = 0x06. The first byte instead uses the
            // fixed 0x14.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Chained: out[i] = out[i-1] ^ raw[i] ^ key, so changing one input byte changes every
            // later output. For example, 0x24 followed by raw 0x31 yields 0x13.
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
