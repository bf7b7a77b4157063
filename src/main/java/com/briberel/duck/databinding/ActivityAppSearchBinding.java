/*
 * Binds the activity_app_search layout: a CoordinatorLayout root holding a collapsing toolbar, a
 * toolbar, a text input field with its layout, a SmartRefreshLayout, a RecyclerView and a floating
 * action button. inflate always inflates unattached, optionally attaches the root, and hands it to
 * bind. bind resolves seven ids in a fixed order and constructs the binding only after every one
 * resolves; otherwise it throws a NullPointerException built from stringDecrypt's output and the
 * missing id's resource name. stringDecrypt turns a pair-encoded string into bytes and unchains
 * them with XOR.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and assigned once in the private constructor, so a binding's views never
 * change after bind returns.
 */
public final class ActivityAppSearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityAppSearchBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull FloatingActionButton fab,
            @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl,
            @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.fab = fab;
        this.rv = rv;
        this.srl = srl;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent, if any, is used only to
        // build layout params.
        View root = inflater.inflate(R.layout.activity_app_search, parent, false);
        // attachToParent true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be the CoordinatorLayout root of activity_app_search. A missing
     * child throws NullPointerException, and a different root type throws ClassCastException at
     * the final cast.
     */
    @NonNull
    public static ActivityAppSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor and reaching the
        // error path with id still set to the failed id.
        missingId: {
            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The lookup is by id with a generic return type, so the SmartRefreshLayout is fetched
            // the same way as the platform widgets.
            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views; the root is cast once,
            // here.
            return new ActivityAppSearchBinding((CoordinatorLayout) rootView, ctl, fab, rv, srl,
                    textInputEditText, textInputLayout, toolbar);
        }
        // If, say, text_input_layout is missing, the toolbar lookup never runs and the resource
        // name ends in id/text_input_layout.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the decoded prefix followed by that resource name.
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Pairs of characters become one byte each through an alphabet lookup. The bytes are then
     * XOR-chained with a seed-derived key and converted through a named charset; any exception
     * yields an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // len counts whole character pairs; a trailing odd character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                // The first character's alphabet position is shifted into the high nibble and ORed
                // with the second character's position as the low nibble.
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // The key comes only from seed: seed 64 gives 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            // Byte 0 is fixed with a constant XOR, and it seeds the chain used by the loop below.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Each output byte depends on the previous output byte, so bytes must be decoded
                // strictly in order.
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
