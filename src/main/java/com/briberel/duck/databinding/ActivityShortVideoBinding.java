/*
 * Inflates or wraps the activity_short_video layout and exposes its app bar, three
 * MaterialCardViews, a RecyclerView and the CoordinatorLayout root as typed final fields. The
 * inflate overloads inflate the layout and hand its root to bind, which checks each required view
 * in turn and either builds the binding or throws with the first missing id's resource name. The
 * static stringDecrypt helper, used only for that error message, turns pairs of characters into
 * bytes and unchains them with a key derived from its seed.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class ActivityShortVideoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialCardView back;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final CoordinatorLayout drawer;

    @NonNull
    public final RecyclerView rv;

    private ActivityShortVideoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull MaterialCardView back,
            @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardTwo,
            @NonNull CoordinatorLayout drawer,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.back = back;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.drawer = drawer;
        this.rv = rv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout's own root; attaching is then done
        // here, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_short_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that, when a lookup returns null and breaks out, the
        // code after the block can report exactly which view was missing. The order of lookups
        // decides which id is reported when several are absent.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.back;
            MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            // drawer is not looked up: it is the root view itself, cast to CoordinatorLayout, so
            // the drawer field and getRoot() refer to the same object. A root of any other type
            // fails here with ClassCastException.
            CoordinatorLayout drawer = (CoordinatorLayout) rootView;

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new ActivityShortVideoBinding((CoordinatorLayout) rootView,
                    appBarLayout,
                    back,
                    cardOne,
                    cardTwo,
                    drawer,
                    rv);
        }
        // The numeric id of the first missing view is turned into its resource name and appended
        // to the message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 56).concat(missingId));
    }

    /**
     * Each output byte comes from two input characters whose positions in a fixed alphabet give
     * its high and low 4 bits. Exceptions of any kind are printed and yield an empty string.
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

            // For seed 56 the key is 56 ^ 0x46 = 126. The first byte is XORed with a fixed
            // constant, and every later byte is XORed with the previous output byte and the key,
            // so each result depends on all bytes before it.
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
