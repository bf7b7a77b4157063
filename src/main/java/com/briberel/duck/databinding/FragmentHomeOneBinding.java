/*
 * Binds the fragment_home_one layout, a NestedScrollView root holding a BannerViewPager, a
 * ChipGroup and a RecyclerView, to public fields. The inflate overloads create the tree and call
 * bind. bind checks the three children in a fixed order and throws a NullPointerException naming
 * the first missing one. Its message prefix comes from stringDecrypt, which converts character
 * pairs to bytes and undoes a seed-keyed XOR chain.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lorvavo.app.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHomeOneBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ChipGroup group;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentHomeOneBinding(@NonNull NestedScrollView rootView,
            @NonNull BannerViewPager banner, @NonNull ChipGroup group,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.banner = banner;
        this.group = group;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent only supplies layout params, and the optional
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_home_one, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeOneBinding bind(@NonNull View rootView) {
        int id;
        // Order is banner, group, recycler_view. When both group and recycler_view are missing,
        // only group is reported, because the block is left at the first failure.
        missingId: {
            id = R.id.banner;
            BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.group;
            ChipGroup group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after all three children exist; another root
            // type throws ClassCastException here.
            return new FragmentHomeOneBinding((NestedScrollView) rootView, banner, group,
                    recyclerView);
        }
        // getResourceName turns the failing id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Every two characters make one byte, using their positions in the lookup string as the high
     * and low four bits; an odd final character is ignored.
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

            // bind's seed of 64 gives key = 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Byte i is XORed with decoded byte i-1 and the key, so an error early in the input
            // spreads to every later byte.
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
