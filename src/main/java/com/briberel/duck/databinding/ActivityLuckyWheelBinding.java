/*
 * Binds the views of the activity_lucky_wheel layout, including the app's own LuckPanLayout and
 * RotatePan widgets, to typed final fields. inflate builds the tree and optionally attaches it by
 * hand, then calls bind. bind looks up six children by id in a fixed order and constructs the
 * binding only when all exist. Otherwise it throws a NullPointerException naming the first missing
 * id, prefixed with text from stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.duck.widget.LuckPanLayout;
import com.briberel.duck.widget.RotatePan;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvavo.app.R;

public final class ActivityLuckyWheelBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final AppCompatImageView go;

    @NonNull
    public final LinearLayout linear;

    /**
     * Held by its concrete widget type, so its own methods can be called without a cast.
     */
    @NonNull
    public final LuckPanLayout luckPanLayout;

    @NonNull
    public final RotatePan rotatePan;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private; bind creates instances only after confirming that all six views exist.
     */
    private ActivityLuckyWheelBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fab, @NonNull AppCompatImageView go,
            @NonNull LinearLayout linear, @NonNull LuckPanLayout luckPanLayout,
            @NonNull RotatePan rotatePan, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.go = go;
        this.linear = linear;
        this.luckPanLayout = luckPanLayout;
        this.rotatePan = rotatePan;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.activity_lucky_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLuckyWheelBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the throw reports exactly the view that was not found.
        int id;
        // Six lookups from fab to toolbar; a null at any step leaves the block early and the rest
        // are skipped.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.go;
            AppCompatImageView go = ViewBindings.findChildViewById(rootView, id);
            if (go == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.luck_pan_layout;
            LuckPanLayout luckPanLayout = ViewBindings.findChildViewById(rootView, id);
            if (luckPanLayout == null) {
                break missingId;
            }

            id = R.id.rotate_pan;
            RotatePan rotatePan = ViewBindings.findChildViewById(rootView, id);
            if (rotatePan == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Cast of the root to CoordinatorLayout; a layout with another root type throws
            // ClassCastException.
            return new ActivityLuckyWheelBinding((CoordinatorLayout) rootView, fab, go, linear,
                    luckPanLayout, rotatePan, toolbar);
        }
        // Resolves the numeric id into its package:type/entry form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Converts character pairs to bytes using a lookup string, XOR-chains them with key = seed ^
     * 0x46, and decodes them with a named charset. Odd trailing characters are ignored.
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
            // The first byte is fixed with 0x14 alone. From then on, each output is the previous
            // output XOR the raw byte XOR the key.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Exceptions, including empty data making out[0] fail, are printed and turned into an
            // empty string.
            e.printStackTrace();
            return "";
        }
    }
}
