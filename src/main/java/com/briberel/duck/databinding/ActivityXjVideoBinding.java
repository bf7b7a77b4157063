/*
 * Gives typed access to the views of the activity_xj_video layout, rooted at a FrameLayout. It
 * holds three MaterialButtons, a RecyclerView and a MaterialButtonToggleGroup. Inflation through
 * either inflate method ends in bind, which resolves every child by id and passes them to the
 * private constructor in one step. So a binding either holds all five views or is never created.
 * On a missing child, bind reports the first absent id by resource name in a NullPointerException,
 * prefixed by stringDecrypt's result.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorvavo.app.R;

public final class ActivityXjVideoBinding implements ViewBinding {
    /**
     * Kept private and typed as FrameLayout because bind casts the root to that class; getRoot is
     * the only accessor.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton json;

    @NonNull
    public final RecyclerView rv;

    /**
     * bind finds this group and the buttons json, vr and xml separately by id under the root; it
     * does not check that the buttons sit inside the group.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggle;

    @NonNull
    public final MaterialButton vr;

    @NonNull
    public final MaterialButton xml;

    private ActivityXjVideoBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton json,
            @NonNull RecyclerView rv,
            @NonNull MaterialButtonToggleGroup toggle,
            @NonNull MaterialButton vr,
            @NonNull MaterialButton xml) {
        this.rootView = rootView;
        this.json = json;
        this.rv = rv;
        this.toggle = toggle;
        this.vr = vr;
        this.xml = xml;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXjVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is then called on it.
     * Inflating against parent with attachToRoot false still gives the root LayoutParams matching
     * parent.
     */
    @NonNull
    public static ActivityXjVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_xj_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXjVideoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run json, rv, toggle, vr, xml, and id is updated before each one, so a break
        // leaves id on the first view that was not found.
        missingId: {
            id = R.id.json;
            // findChildViewById is generic over the expected type; a view with this id but another
            // class fails with ClassCastException at this assignment rather than returning null.
            MaterialButton json = ViewBindings.findChildViewById(rootView, id);
            if (json == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.toggle;
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.vr;
            MaterialButton vr = ViewBindings.findChildViewById(rootView, id);
            if (vr == null) {
                break missingId;
            }

            id = R.id.xml;
            MaterialButton xml = ViewBindings.findChildViewById(rootView, id);
            if (xml == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view; the cast to FrameLayout throws if
            // the layout root has another type.
            return new ActivityXjVideoBinding((FrameLayout) rootView,
                    json,
                    rv,
                    toggle,
                    vr,
                    xml);
        }
        // Turns the numeric id into its package:type/entry name so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 82).concat(missingId));
    }

    /**
     * Decodes pairs of characters into bytes through a lookup string, one 4-bit digit per
     * character. It then undoes a running XOR chain keyed by seed and builds a string with a named
     * charset. Exceptions are printed, and the method returns an empty string instead of
     * propagating them.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division drops a trailing unpaired character; nine characters give four
            // bytes.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // Here seed is 82, so key = 0x52 ^ 0x46 = 0x14, the same value used to unmask the
            // first byte.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Every byte is XORed with the previous decoded byte as well as key, so decoding must
            // go strictly forward from index 1.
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
