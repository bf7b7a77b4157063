/*
 * Ties the activity_cgw layout to typed fields: a LinearLayout root with a BottomNavigationView, a
 * toolbar and a ViewPager2. Inflation in either overload ends in bind, which finds the three
 * children one after another and builds the binding only when none is missing. A missing child
 * makes bind throw with the resource name of that id appended to a stringDecrypt prefix.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvavo.app.R;

public final class ActivityCgwBinding implements ViewBinding {
    /**
     * Unlike a CoordinatorLayout root, this root is a LinearLayout, and getRoot returns it with
     * that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reached only from bind after every child was found.
     */
    private ActivityCgwBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView, @NonNull MaterialToolbar toolbar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCgwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCgwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflate call and done below; a true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_cgw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCgwBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so a break leaves the failing id; if bottom_navigation_view
        // is missing, neither toolbar nor view_pager is looked up.
        int id;
        missingId: {
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires the root passed to bind to be a LinearLayout; another type throws
            // ClassCastException.
            return new ActivityCgwBinding((LinearLayout) rootView, bottomNavigationView, toolbar,
                    viewPager);
        }
        // The resource name of the failed id completes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Forms each byte from two characters whose positions in a lookup string give its high and low
     * nibbles.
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

            // Seed 64 gives key 0x06; byte 0 is XORed with 0x14, and each later byte with the
            // previous result and key.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Any failure above is printed, and an empty string is returned instead of an
            // exception.
            e.printStackTrace();
            return "";
        }
    }
}
