/*
 * Binds the views of the activity_lanzou_url layout to typed final fields, so callers reach them
 * without doing their own lookups. A caller either uses inflate, which builds the layout and
 * passes its root to bind, or calls bind on a root it already holds. bind looks up eight child
 * views by id in a fixed order and builds the object only once every one of them is found. If one
 * is missing, it throws an exception naming the first missing id, with a message prefix produced
 * by stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvavo.app.R;

public final class ActivityLanzouUrlBinding implements ViewBinding {
    /**
     * Root of the inflated layout; it is private and reachable only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton copy;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final AppCompatTextView textview;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webview;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private ActivityLanzouUrlBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton copy, @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull LinearLayout linear, @NonNull TextInputEditText textInputEditText,
            @NonNull TextInputLayout textInputLayout, @NonNull AppCompatTextView textview,
            @NonNull MaterialToolbar toolbar, @NonNull WebView webview) {
        this.rootView = rootView;
        this.copy = copy;
        this.ctl = ctl;
        this.linear = linear;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.textview = textview;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanzouUrlBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root is built on its own and the caller must add
        // it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanzouUrlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. The
        // parent is still passed so the root's layout params can be generated for it. A true
        // attachToParent needs a non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.activity_lanzou_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanzouUrlBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it is the id of the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skips the return and falls through
        // to the throw below. The lookups stop at the first missing view, so if copy and webview
        // are both absent, only copy is reported.
        missingId: {
            id = R.id.copy;
            MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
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

            id = R.id.textview;
            AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; any other root type
            // throws ClassCastException here.
            return new ActivityLanzouUrlBinding((CoordinatorLayout) rootView, copy, ctl, linear,
                    textInputEditText, textInputLayout, textview, toolbar, webview);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Reads data as pairs of characters. Each character maps to its position in a lookup string,
     * with the first of a pair giving the high four bits of a byte and the second the low four.
     * The bytes are then chained with XOR and decoded with a named charset.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // len rounds down, so an odd trailing character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // With seed 64 the key is 0x40 ^ 0x46 = 0x06. Example: raw bytes {0x20, 0x30} give
            // out[0] = 0x20 ^ 0x14 = 0x34, then out[1] = 0x34 ^ 0x30 ^ 0x06 = 0x02.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // last carries the previous output byte, so each byte depends on all earlier ones and
            // the loop must run in index order.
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
