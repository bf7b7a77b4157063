/*
 * Ties the activity_day_read layout to typed fields: a CoordinatorLayout root with an
 * AppBarLayout, a subtitle collapsing toolbar layout, a text view named linear, a NestedScrollView
 * and a toolbar. The inflate overloads create the tree and pass it to bind, which looks up the
 * five children in sequence and constructs the binding only if every one is found. Otherwise bind
 * throws a NullPointerException whose message ends with the missing id's resource name, after a
 * stringDecrypt prefix.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.lorvavo.app.R;

public final class ActivityDayReadBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    /**
     * Despite its name, this field holds an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView linear;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind creates instances, after all five lookups pass.
     */
    private ActivityDayReadBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull AppCompatTextView linear, @NonNull NestedScrollView nsv,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ctl = ctl;
        this.linear = linear;
        this.nsv = nsv;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDayReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDayReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; the addView below handles it, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_day_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDayReadBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path knows which one failed; with appbar and ctl
        // found but linear missing, nsv and toolbar are not searched and the message names linear.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.linear;
            AppCompatTextView linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root passed to bind must be a CoordinatorLayout, or ClassCastException is thrown
            // here.
            return new ActivityDayReadBinding((CoordinatorLayout) rootView, appbar, ctl, linear,
                    nsv, toolbar);
        }
        // The failing id's package:type/entry name forms the end of the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Each output byte comes from two characters, whose positions in a lookup string give the high
     * and low four bits; an odd final character is not read.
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

            // For seed 64, key = 0x40 ^ 0x46 = 0x06; the first byte is XORed with 0x14 and every
            // later byte with the previous output and key.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Errors above are printed, then hidden behind an empty-string result.
            e.printStackTrace();
            return "";
        }
    }
}
