/*
 * Binds the activity_wallpaper_two layout, the largest of these bindings. It has a collapsing
 * toolbar layout, four MaterialButtons, two MaterialButtonToggleGroups, a SmartRefreshLayout
 * around a RecyclerView, and a toolbar. inflate builds the tree and bind resolves all ten children
 * by id in a fixed order. bind constructs the binding only if every one is present; otherwise it
 * throws an exception naming the first missing id. stringDecrypt produces the prefix of that
 * exception message.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorvavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWallpaperTwoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    /**
     * Four buttons are bound individually here, apart from the toggle groups, so each can be
     * reached directly even if it sits inside one of the groups.
     */
    @NonNull
    public final MaterialButton imageRatioTypeButton;

    @NonNull
    public final MaterialButton mostDownloadedButton;

    @NonNull
    public final MaterialButton orientationTypeButton;

    @NonNull
    public final MaterialButton regionTypeButton;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * toggle and toggle2 are separate MaterialButtonToggleGroup instances, each with its own
     * checked state.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggle;

    @NonNull
    public final MaterialButtonToggleGroup toggle2;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The argument order must match the order of the return statement in bind, because several
     * parameters share a type. Swapping two MaterialButtons or the two toggle groups would compile
     * but bind the wrong views.
     */
    private ActivityWallpaperTwoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull MaterialButton imageRatioTypeButton,
            @NonNull MaterialButton mostDownloadedButton,
            @NonNull MaterialButton orientationTypeButton,
            @NonNull MaterialButton regionTypeButton,
            @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl,
            @NonNull MaterialButtonToggleGroup toggle,
            @NonNull MaterialButtonToggleGroup toggle2,
            @NonNull MaterialToolbar toolbar) {
        // Assignments only. The constructor is private and bind has already rejected nulls, so
        // these fields are never null.
        this.rootView = rootView;
        this.ctl = ctl;
        this.imageRatioTypeButton = imageRatioTypeButton;
        this.mostDownloadedButton = mostDownloadedButton;
        this.orientationTypeButton = orientationTypeButton;
        this.regionTypeButton = regionTypeButton;
        this.rv = rv;
        this.srl = srl;
        this.toggle = toggle;
        this.toggle2 = toggle2;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaperTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root keeps no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWallpaperTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned view is always the layout root for bind.
        // A true attachToParent attaches it afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_wallpaper_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWallpaperTwoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so whichever search returns null first leaves its
        // id for the error path below the block.
        missingId: {
            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.imageRatioTypeButton;
            // The four buttons are found by id anywhere under the root. Their nesting inside
            // toggle groups or other containers does not matter to the lookup.
            MaterialButton imageRatioTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (imageRatioTypeButton == null) {
                break missingId;
            }

            id = R.id.mostDownloadedButton;
            MaterialButton mostDownloadedButton = ViewBindings.findChildViewById(rootView, id);
            if (mostDownloadedButton == null) {
                break missingId;
            }

            id = R.id.orientationTypeButton;
            MaterialButton orientationTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (orientationTypeButton == null) {
                break missingId;
            }

            id = R.id.regionTypeButton;
            MaterialButton regionTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (regionTypeButton == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.toggle;
            // Both toggle groups must exist. Because toggle is checked first, a layout missing
            // both reports toggle.
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.toggle2;
            MaterialButtonToggleGroup toggle2 = ViewBindings.findChildViewById(rootView, id);
            if (toggle2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast, not searched, so a root of another type throws ClassCastException
            // here once all ten lookups succeed.
            return new ActivityWallpaperTwoBinding((CoordinatorLayout) rootView,
                    ctl,
                    imageRatioTypeButton,
                    mostDownloadedButton,
                    orientationTypeButton,
                    regionTypeButton,
                    rv,
                    srl,
                    toggle,
                    toggle2,
                    toolbar);
        }
        // getResourceName converts the failed numeric id into a package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the stringDecrypt prefix followed by that resource name.
        throw new NullPointerException(stringDecrypt("", 35).concat(missingId));
    }

    /**
     * Decodes data two characters per byte. The index of the first character in a lookup string
     * gives the high four bits and the second gives the low four bits. A chained XOR with 0x14 on
     * the first byte, and a seed-derived key on the rest, produces the final bytes, which are
     * turned into a String.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // An odd length drops the last character, since len counts whole pairs.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                // Example: indexes 3 and 10 give (3 << 4) | 10 = 0x3A. An index of -1 in the low
                // half instead turns the byte into 0xFF.
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // seed 35 is 0x23, so key = 0x23 ^ 0x46 = 0x65.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Example with key 0x65: if out[0] became 0x04 and the next raw byte is 0x20, the
                // next output is 0x04 ^ 0x20 ^ 0x65 = 0x41.
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Failures such as input shorter than two characters, which leaves out with no first
            // element, are printed and turned into an empty-string result.
            e.printStackTrace();
            return "";
        }
    }
}
