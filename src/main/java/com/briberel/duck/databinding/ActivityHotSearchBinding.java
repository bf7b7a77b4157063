/*
 * Binds activity_hot_search, rooted at a CoordinatorLayout, to its collapsing toolbar layout, tab
 * strip, toolbar and ViewPager2. inflate produces the tree and hands the root to bind, which
 * fetches the four ids one after another. bind builds the binding only if none is missing, else
 * throws a NullPointerException naming the first absent view. The message prefix comes from this
 * file's own stringDecrypt, a static decoder with no shared state.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvavo.app.R;

public final class ActivityHotSearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    /**
     * Holds the tab strip; this class only stores it and does not connect it to viewPager.
     */
    @NonNull
    public final TabLayout tab;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityHotSearchBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull TabLayout tab,
            @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.tab = tab;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the result is a detached tree whose
        // root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root itself. When the
        // caller asks for attachment, addView does it afterwards.
        View root = inflater.inflate(R.layout.activity_hot_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHotSearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for all lookups. Because id is set before each
        // search, the value left at a break is exactly the id that could not be found.
        missingId: {
            id = R.id.ctl;
            // findChildViewById searches the descendants of rootView, not rootView itself, and the
            // result is cast to the declared type, so a view of another class under this id throws
            // ClassCastException.
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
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

            return new ActivityHotSearchBinding((CoordinatorLayout) rootView, ctl, tab, toolbar,
                    viewPager);
        }
        // The numeric id is converted to its resource name so the failure can be traced to a view
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Turns hex-like pairs into bytes, then reverses a chained XOR. Failures of any kind are
     * printed and yield an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Length is halved because two input characters form one byte; a trailing unpaired
            // character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            // Only the first byte is unmasked with the fixed 0x14; every later byte depends on its
            // decoded predecessor.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // With seed 64 the key is 0x06. Encoded 0x11, 0x22 decode to 0x11 ^ 0x14 = 0x05, then
            // 0x05 ^ 0x22 ^ 0x06 = 0x21.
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
