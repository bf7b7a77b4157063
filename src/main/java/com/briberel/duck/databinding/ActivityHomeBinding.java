/*
 * Binds activity_home, rooted at a DrawerLayout, to its bottom navigation bar, navigation drawer
 * and ViewPager2. inflate builds the tree and passes the root to bind, which resolves the three
 * ids in order and returns a binding only when all are found. Otherwise bind throws a
 * NullPointerException whose message is a prefix from stringDecrypt followed by the missing id's
 * resource name. stringDecrypt is a stateless static helper that turns a string of character pairs
 * into text.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lorvavo.app.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final NavigationView drawerRoot;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private so that instances come only from bind, which guarantees every argument is non-null.
     */
    private ActivityHomeBinding(@NonNull DrawerLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView, @NonNull NavigationView drawerRoot,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.drawerRoot = drawerRoot;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root pick up layout params while
        // keeping the returned view equal to the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this order, so when several views are missing the error reports the
        // bottom navigation view first, then the drawer, then the pager.
        missingId: {
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.drawer_root;
            NavigationView drawerRoot = ViewBindings.findChildViewById(rootView, id);
            if (drawerRoot == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a DrawerLayout fails this cast with a ClassCastException rather
            // than the missing-id error.
            return new ActivityHomeBinding((DrawerLayout) rootView, bottomNavigationView,
                    drawerRoot, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Reads data two characters per byte, then undoes a running XOR chain keyed by seed. Any
     * exception is printed and turned into an empty result, so callers never see this method
     * throw.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Only whole pairs are read, so an odd trailing character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character's position in the alphabet string supplies the high four
                // bits and the second's position the low four, so each pair yields one byte.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // For the seed 64 used by bind, the key is 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Each byte is XORed with the already decoded previous byte and the key, so the loop
            // must run in index order. For example, bytes 0x20, 0x30 with key 0x06 give 0x20 ^
            // 0x14 = 0x34, then 0x34 ^ 0x30 ^ 0x06 = 0x02.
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
