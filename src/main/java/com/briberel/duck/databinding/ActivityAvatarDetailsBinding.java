/*
 * Wraps the avatar details layout so that an activity can reach its three child views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, and a caller
 * that already holds an inflated root can call bind directly. bind checks each required view in
 * turn and throws if one is absent, so a returned binding never holds a null field. stringDecrypt
 * stands apart from the binding and is used here only to build that exception's message.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.lorvavo.app.R;

public final class ActivityAvatarDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityAvatarDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull RecyclerView rv,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.rv = rv;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvatarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the layout root's XML layout
        // parameters against, so this overload suits roots that are set as the activity content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind sees the full tree first. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_avatar_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break leaves it holding the first absent view in
        // the order ctl, rv, toolbar.
        missingId: {
            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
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

            // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new ActivityAvatarDetailsBinding((CoordinatorLayout) rootView, ctl, rv, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Reads data as character pairs and turns each pair into one byte built from the two
     * characters' positions in a lookup string. It then chains the bytes through a key derived
     * from seed and decodes them with a named charset. Any exception, such as a bad charset name,
     * is printed and a fallback string is returned.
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
