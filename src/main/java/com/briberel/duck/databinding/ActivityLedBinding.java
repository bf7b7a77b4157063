/*
 * Binds the views of the activity_led layout to typed final fields. inflate builds the layout,
 * optionally adds it to a parent by hand, and hands the root to bind. bind looks up thirteen child
 * views in a fixed order and constructs the binding only when all are present. Otherwise it throws
 * with the resource name of the first missing id, after a prefix from stringDecrypt. The fields
 * are final and set once in the private constructor, so a binding never holds a partly found set
 * of views.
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
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvavo.app.R;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;

public final class ActivityLedBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View backColor;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final LinearLayout linear;

    /**
     * MarqueeView comes from the imported marquee library; the binding only stores the reference.
     */
    @NonNull
    public final MarqueeView mv;

    @NonNull
    public final Slider seekbar1;

    @NonNull
    public final Slider seekbar2;

    @NonNull
    public final LinearLayout selectColor1;

    @NonNull
    public final LinearLayout selectColor2;

    /**
     * Also a plain View, like backColor; any more specific type in the layout is not exposed here.
     */
    @NonNull
    public final View textColor;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityLedBinding(@NonNull CoordinatorLayout rootView, @NonNull View backColor,
            @NonNull MaterialButton button, @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull LinearLayout linear, @NonNull MarqueeView mv, @NonNull Slider seekbar1,
            @NonNull Slider seekbar2, @NonNull LinearLayout selectColor1,
            @NonNull LinearLayout selectColor2, @NonNull View textColor,
            @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.backColor = backColor;
        this.button = button;
        this.ctl = ctl;
        this.linear = linear;
        this.mv = mv;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.selectColor1 = selectColor1;
        this.selectColor2 = selectColor2;
        this.textColor = textColor;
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
    public static ActivityLedBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is created detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The root is added by hand afterwards,
        // which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_led, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLedBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when a break occurs it names the view that failed.
        int id;
        // The thirteen lookups run top to bottom; the first null breaks to the throw, and later
        // ids are never checked.
        missingId: {
            id = R.id.back_color;
            View backColor = ViewBindings.findChildViewById(rootView, id);
            if (backColor == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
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

            id = R.id.mv;
            MarqueeView mv = ViewBindings.findChildViewById(rootView, id);
            if (mv == null) {
                break missingId;
            }

            id = R.id.seekbar1;
            Slider seekbar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar1 == null) {
                break missingId;
            }

            id = R.id.seekbar2;
            Slider seekbar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar2 == null) {
                break missingId;
            }

            id = R.id.select_color1;
            LinearLayout selectColor1 = ViewBindings.findChildViewById(rootView, id);
            if (selectColor1 == null) {
                break missingId;
            }

            id = R.id.select_color2;
            LinearLayout selectColor2 = ViewBindings.findChildViewById(rootView, id);
            if (selectColor2 == null) {
                break missingId;
            }

            id = R.id.text_color;
            View textColor = ViewBindings.findChildViewById(rootView, id);
            if (textColor == null) {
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

            // The cast assumes a CoordinatorLayout root; any other root type throws
            // ClassCastException.
            return new ActivityLedBinding((CoordinatorLayout) rootView, backColor, button, ctl,
                    linear, mv, seekbar1, seekbar2, selectColor1, selectColor2, textColor,
                    textInputEditText, textInputLayout, toolbar);
        }
        // Converts the failing numeric id into its readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Same scheme as in the other bindings: character pairs become bytes through a lookup string,
     * the bytes are XOR-chained with a key derived from seed, and the result is decoded with a
     * named charset.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character of each pair supplies the upper nibble, shifted left by
                // four; the second is ORed in as the lower nibble.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // seed 64 gives key 0x06; other seeds give key = seed ^ 0x46, truncated to a byte.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Output byte i is the previous output XOR raw byte i XOR key, so an error in one byte
            // carries into every later one.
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
