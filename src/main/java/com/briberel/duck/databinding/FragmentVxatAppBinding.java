/*
 * Binds the fragment_vxat_app layout, a SmartRefreshLayout root wrapping a single RecyclerView.
 * inflate creates the tree and calls bind. bind finds the list by id, casts the root to serve as
 * srl, and throws a NullPointerException naming the id if the list is missing. stringDecrypt
 * produces only the message prefix.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVxatAppBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rv;

    /**
     * Holds the same object as rootView, taken by casting the root rather than by a child lookup.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    private FragmentVxatAppBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives correct layout params without attaching.
        // The flag below then decides, and a null parent must not be paired with true.
        View root = inflater.inflate(R.layout.fragment_vxat_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVxatAppBinding bind(@NonNull View rootView) {
        int id;
        // Only one child needs finding here, but the labeled block keeps the same single error
        // path as the other bindings.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Throws a ClassCastException if the inflated root is not a SmartRefreshLayout.
            SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

            return new FragmentVxatAppBinding((SmartRefreshLayout) rootView, rv, srl);
        }
        // The missing id is turned into its resource name so the exception identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Reverses a hex-pair encoding followed by an XOR chain. Each byte after the first is XORed
     * with the previous output and seed ^ 0x46, so with seed 64 the key is 0x06. On any exception
     * it prints the trace and returns a fallback.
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
