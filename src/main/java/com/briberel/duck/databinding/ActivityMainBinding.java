/*
 * Turns the activity_main layout into an object whose typed fields point at its views. inflate
 * builds the view tree and passes the root to bind, and bind can also be called directly on a tree
 * that is already inflated. bind looks up each required child by id and either returns an instance
 * with every field set or throws an exception naming the first id it could not find. Within this
 * class, stringDecrypt is called only by bind, to build the start of that exception's message.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bubbleTabBar;

    @NonNull
    public final MaterialCardView navigation;

    @NonNull
    public final ViewPager2 viewpager;

    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView bubbleTabBar,
            @NonNull MaterialCardView navigation,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.bubbleTabBar = bubbleTabBar;
        this.navigation = navigation;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so a given parent still
        // supplies layout params while this method decides whether to attach. parent must be
        // non-null when attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block. At that point id still holds the id
        // just tried, so the message names that view. Lookups run in field order, so when several
        // views are absent only the first is reported.
        missingId: {
            id = R.id.bubble_tab_bar;
            BottomNavigationView bubbleTabBar = ViewBindings.findChildViewById(rootView, id);
            if (bubbleTabBar == null) {
                break missingId;
            }

            id = R.id.navigation;
            MaterialCardView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityMainBinding((LinearLayout) rootView,
                    bubbleTabBar,
                    navigation,
                    viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 14).concat(missingId));
    }

    /**
     * Reads data two characters at a time, making one byte per pair, then runs the bytes through a
     * running XOR chain keyed by seed. An odd final character is ignored because len rounds down.
     * Any exception is printed and swallowed, and an empty string is returned.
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

            // With seed 14, key = 0x0E ^ 0x46 = 0x48. The first byte is XORed only with 0x14. Each
            // later byte becomes the previous result XOR its raw value XOR key. For example, a
            // first result of 0x20 followed by a raw 0x01 gives 0x20 ^ 0x01 ^ 0x48 = 0x69.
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
