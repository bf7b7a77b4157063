/*
 * Gives typed access to the seven named child views of the activity_first layout. inflate creates
 * the view tree, optionally adds it to a parent, and passes the root to bind. bind finds each
 * child by id, in declaration order, and builds the binding only when every one exists. Otherwise
 * it throws with the missing view's resource name. stringDecrypt is used only to produce the
 * prefix of that error message.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorvavo.app.R;

/**
 * Instances are immutable holders of view references, created only through bind, so a caller can
 * rely on every public field being non-null.
 */
public final class ActivityFirstBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView loading1;

    @NonNull
    public final MaterialButton materialbutton1;

    @NonNull
    public final AppCompatTextView name;

    /**
     * Looked up with the id refsh_text; the field name is the camel-case form of that id.
     */
    @NonNull
    public final AppCompatTextView refshText;

    /**
     * Only bind calls this, after every lookup succeeded.
     */
    private ActivityFirstBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout bottom,
            @NonNull AppCompatTextView date, @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView loading1, @NonNull MaterialButton materialbutton1,
            @NonNull AppCompatTextView name, @NonNull AppCompatTextView refshText) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.date = date;
        this.image = image;
        this.loading1 = loading1;
        this.materialbutton1 = materialbutton1;
        this.name = name;
        this.refshText = refshText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that neither uses a parent nor attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater never attaches; attaching is done
        // below with addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the id first, then searches; a null result breaks out of the block
        // with id naming the absent view, so no partially built binding is ever returned.
        missingId: {
            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.date;
            AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.loading1;
            AppCompatImageView loading1 = ViewBindings.findChildViewById(rootView, id);
            if (loading1 == null) {
                break missingId;
            }

            id = R.id.materialbutton1;
            MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
            if (materialbutton1 == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.refsh_text;
            AppCompatTextView refshText = ViewBindings.findChildViewById(rootView, id);
            if (refshText == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a CoordinatorLayout; any other root type
            // fails here with ClassCastException even though all children were found.
            return new ActivityFirstBinding((CoordinatorLayout) rootView, bottom, date, image,
                    loading1, materialbutton1, name, refshText);
        }
        // Resolves the failing id to its resource name, for example ending in id/refsh_text if
        // that view were absent, and appends it to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Reads data two characters at a time, mapping each character to its index in a lookup string
     * to rebuild one byte per pair, then XOR-chains the bytes. Failures of any kind are printed
     * and answered with an empty string.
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

            // For the seed 64 passed by bind, key = 64 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Running XOR: output byte i is the previous output byte XOR input byte i XOR key,
                // so order matters and one changed input byte alters all later output.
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
