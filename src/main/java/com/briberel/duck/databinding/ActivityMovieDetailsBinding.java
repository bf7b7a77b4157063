/*
 * Gives typed access to the activity_movie_details layout: a CoordinatorLayout root and nine
 * children, including an app bar, a toolbar, an image, several text fields and a RecyclerView.
 * inflate builds the tree and then calls bind, and bind can also be given an existing root. bind
 * looks up the nine ids in a fixed order and throws on the first one that is absent, using
 * stringDecrypt for the start of the message. The private constructor therefore only ever receives
 * non-null views, and the fields are never reassigned afterward.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lorvavo.app.R;

public final class ActivityMovieDetailsBinding implements ViewBinding {
    /**
     * The root stays private. getRoot returns it typed as CoordinatorLayout instead of a plain
     * View.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView pubdate;

    @NonNull
    public final TextView remarks;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMovieDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull TextView content,
            @NonNull ImageView image,
            @NonNull LinearLayout layout,
            @NonNull TextView name,
            @NonNull TextView pubdate,
            @NonNull TextView remarks,
            @NonNull RecyclerView rv,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.content = content;
        this.image = image;
        this.layout = layout;
        this.name = name;
        this.pubdate = pubdate;
        this.remarks = remarks;
        this.rv = rv;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps attachment in this method. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_movie_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMovieDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor. id then holds the last id
        // searched, which is the missing one. If several views are absent, only the first in this
        // order is reported.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pubdate;
            TextView pubdate = ViewBindings.findChildViewById(rootView, id);
            if (pubdate == null) {
                break missingId;
            }

            id = R.id.remarks;
            TextView remarks = ViewBindings.findChildViewById(rootView, id);
            if (remarks == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout root must be a CoordinatorLayout for this cast to succeed. Otherwise
            // ClassCastException is thrown after all the lookups have passed.
            return new ActivityMovieDetailsBinding((CoordinatorLayout) rootView,
                    appbar,
                    content,
                    image,
                    layout,
                    name,
                    pubdate,
                    remarks,
                    rv,
                    toolbar);
        }
        // getResourceName gives the id's package:type/name string, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 7).concat(missingId));
    }

    /**
     * Builds len = data.length() / 2 bytes from character pairs, so a trailing odd character is
     * ignored. The bytes are then run through an XOR chain keyed by seed. If anything throws, the
     * trace is printed and an empty string is returned.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character's lookup position fills the upper four bits and the second's
                // fills the lower four bits. Positions 12 and 5, for example, give 0xC5.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // Seed 7 gives key = 0x07 ^ 0x46 = 0x41. With a first result of 0x30 and a raw next
            // byte of 0x41, the second result is 0x30 ^ 0x41 ^ 0x41 = 0x30.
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
