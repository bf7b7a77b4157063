/*
 * Binds the four child views of the activity_video_parse_browser layout to typed fields. inflate
 * delegates to bind, which finds each id in order and throws a NullPointerException with the first
 * missing id's resource name. The class also carries a static stringDecrypt that turns a hex-like
 * pair string into text through a chained XOR, and bind uses it to build the error prefix.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class ActivityVideoParseBrowserBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton tipHide;

    @NonNull
    public final MaterialCardView tipLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout web;

    /**
     * Private, so instances exist only after bind has found all four views.
     */
    private ActivityVideoParseBrowserBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton tipHide,
            @NonNull MaterialCardView tipLayout,
            @NonNull MaterialToolbar toolbar,
            @NonNull LinearLayout web) {
        this.rootView = rootView;
        this.tipHide = tipHide;
        this.tipLayout = tipLayout;
        this.toolbar = toolbar;
        this.web = web;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; the addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_parse_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows the attach, so a missing view throws after the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVideoParseBrowserBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical id order; any failure breaks past the return with id naming
        // the view not found.
        missingId: {
            id = R.id.tip_hide;
            MaterialButton tipHide = ViewBindings.findChildViewById(rootView, id);
            if (tipHide == null) {
                break missingId;
            }

            id = R.id.tip_layout;
            MaterialCardView tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web;
            LinearLayout web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the root is not a CoordinatorLayout.
            return new ActivityVideoParseBrowserBinding((CoordinatorLayout) rootView,
                    tipHide,
                    tipLayout,
                    toolbar,
                    web);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Uses this class's own stringDecrypt with seed 55 for the prefix, then appends the
        // missing resource name.
        throw new NullPointerException(stringDecrypt("", 55).concat(missingId));
    }

    /**
     * Each character pair becomes one byte, and the bytes are then unchained with XOR; on any
     * exception it prints the stack trace and returns an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division drops an odd trailing character.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character's position in the lookup alphabet gives the high four bits;
                // the second character's position gives the low four.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // For seed 55 the key is 0x37 ^ 0x46 = 0x71.
            byte key = (byte) (seed ^ 0x46);
            // Only the first byte is XORed with the fixed 0x14 rather than the key.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Each byte depends on the previous output byte. With key 0x71 and raw bytes 0x10,
                // 0x20, the outputs are 0x04, then 0x04 ^ 0x20 ^ 0x71 = 0x55.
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
