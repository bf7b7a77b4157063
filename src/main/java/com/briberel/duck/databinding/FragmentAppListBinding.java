/*
 * Binds fragment_app_list, a FrameLayout root containing a LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and two MaterialButtons. Unlike the dialog bindings, getRoot here returns a
 * FrameLayout. inflate produces the view tree and hands it to bind, which resolves all five
 * children by id and throws on the first one absent. Every public field is therefore non-null once
 * a binding exists.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorvavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A LinearLayout child found by the id layout; it is separate from the FrameLayout root.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RecyclerView rv;

    /**
     * SmartRefreshLayout child found by the id srl; its presence is required like every other
     * field's.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final MaterialButton sx;

    @NonNull
    public final MaterialButton xl;

    /**
     * Parameter order layout, rv, srl, sx, xl matches both the field order and the lookup order in
     * bind.
     */
    private FragmentAppListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout,
            @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl, @NonNull MaterialButton sx,
            @NonNull MaterialButton xl) {
        this.rootView = rootView;
        this.layout = layout;
        this.rv = rv;
        this.srl = srl;
        this.sx = sx;
        this.xl = xl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the optional addView below is the only attach step; a null
        // parent with attachToParent set throws there.
        View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run layout, rv, srl, sx, then xl, and id always holds the one being
            // tried.
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.sx;
            MaterialButton sx = ViewBindings.findChildViewById(rootView, id);
            if (sx == null) {
                break missingId;
            }

            id = R.id.xl;
            MaterialButton xl = ViewBindings.findChildViewById(rootView, id);
            if (xl == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException even though
            // all five children were found.
            return new FragmentAppListBinding((FrameLayout) rootView, layout, rv, srl, sx, xl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the stringDecrypt prefix followed by the resource name of the first
        // absent child.
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // Four bits come from the position of the even-indexed character in a lookup
                // string, shifted into the high half of the byte.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Each decoded byte is the running value XORed with the input byte and the key, so
                // decoding must proceed in order.
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Any exception, including one from indexing or from building the String, is caught
            // here; the method then returns an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
