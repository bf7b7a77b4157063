/*
 * Binds the activity_picture_color_make layout to a color view, collapsing toolbar, image, linear
 * container, two sliders, a select-color button and the toolbar. inflate builds the tree and
 * passes its root to bind, which checks eight ids in a fixed order and stops at the first absent
 * one. The failure message is this class's stringDecrypt output followed by the id's resource
 * name. stringDecrypt packs character pairs into bytes through a lookup string and then runs a
 * chained XOR keyed by the seed.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.lorvavo.app.R;

public final class ActivityPictureColorMakeBinding implements ViewBinding {
    /**
     * Root handed back by getRoot; bind casts the layout's top view to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Typed only as View, so any kind of view placed under id color satisfies bind.
     */
    @NonNull
    public final View color;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout linear;

    /**
     * First of two Material sliders; seekbar1 and seekbar2 differ only by their ids.
     */
    @NonNull
    public final Slider seekbar1;

    @NonNull
    public final Slider seekbar2;

    @NonNull
    public final MaterialButton selectColor;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityPictureColorMakeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull View color,
            @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull ImageView img,
            @NonNull LinearLayout linear,
            @NonNull Slider seekbar1,
            @NonNull Slider seekbar2,
            @NonNull MaterialButton selectColor,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.color = color;
        this.ctl = ctl;
        this.img = img;
        this.linear = linear;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.selectColor = selectColor;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureColorMakeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureColorMakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is supplied only so the root can get layout params; attaching is left to the
        // branch below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_picture_color_make, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureColorMakeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id on the first missing view; for example,
        // a missing seekbar1 stops the search before seekbar2, select_color and toolbar are tried.
        missingId: {
            id = R.id.color;
            View color = ViewBindings.findChildViewById(rootView, id);
            if (color == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.seekbar1;
            // The generic lookup casts on assignment, so a view under seekbar1 that is not a
            // Slider throws ClassCastException instead of reaching the null check.
            Slider seekbar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar1 == null) {
                break missingId;
            }

            id = R.id.seekbar2;
            Slider seekbar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar2 == null) {
                break missingId;
            }

            id = R.id.select_color;
            MaterialButton selectColor = ViewBindings.findChildViewById(rootView, id);
            if (selectColor == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root cast fails if the layout's top
            // view is not a CoordinatorLayout.
            return new ActivityPictureColorMakeBinding((CoordinatorLayout) rootView,
                    color,
                    ctl,
                    img,
                    linear,
                    seekbar1,
                    seekbar2,
                    selectColor,
                    toolbar);
        }
        // Converts the numeric id left by the break into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 50).concat(missingId));
    }

    /**
     * Pairs of characters become bytes, each character giving its lookup-string position as four
     * bits, then the bytes are chained with XOR and turned into text. An odd final character is
     * ignored. Input under two characters leaves an empty byte array, so out[0] throws; that and
     * any other exception are printed and yield an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character of each pair supplies the high nibble, so lookup positions 7
                // and 2 form 0x72.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // With seed 50 the key is 0x32 ^ 0x46 = 0x74; seeds that differ only above the low
            // eight bits give the same key.
            byte key = (byte) (seed ^ 0x46);
            // The first byte uses just 0x14, and each later output depends on the previous output
            // and the key. Bytes 0x14, 0x75 with key 0x74 give 0x00, then 0x00 ^ 0x75 ^ 0x74 =
            // 0x01.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            // A charset name the platform does not support throws here, and the catch turns that
            // into an empty result.
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
