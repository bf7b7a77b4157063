/*
 * Wires the activity_picture_water layout to typed fields: three buttons and a color-selection
 * button, a plain color view, a toggle group, three sliders, a text input with its layout, an
 * image, and the toolbar views. The inflate overloads create the tree and pass it to bind, which
 * looks up sixteen children in a fixed order and constructs the binding only when all exist. A
 * missing child stops the sequence and is reported in a NullPointerException whose message is this
 * class's stringDecrypt result plus the resource name. stringDecrypt converts pairs of characters
 * to bytes and reverses a chained XOR whose key depends on the seed.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvavo.app.R;

public final class ActivityPictureWaterBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the root to it, and exposed only through
     * getRoot().
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final MaterialButton button3;

    /**
     * Declared as a plain View, so any view class under the color ID is accepted without a cast
     * failure.
     */
    @NonNull
    public final View color;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout linear;

    /**
     * seekbar1 to seekbar3 are typed as Material Slider, so the layout must use Slider or a
     * subclass under those IDs.
     */
    @NonNull
    public final Slider seekbar1;

    @NonNull
    public final Slider seekbar2;

    @NonNull
    public final Slider seekbar3;

    @NonNull
    public final MaterialButton selectColor;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final MaterialButtonToggleGroup toggle;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private; bind supplies all sixteen views, each already checked non-null.
     */
    private ActivityPictureWaterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton button1,
            @NonNull MaterialButton button2,
            @NonNull MaterialButton button3,
            @NonNull View color,
            @NonNull ConstraintLayout constraint,
            @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull ImageView img,
            @NonNull LinearLayout linear,
            @NonNull Slider seekbar1,
            @NonNull Slider seekbar2,
            @NonNull Slider seekbar3,
            @NonNull MaterialButton selectColor,
            @NonNull TextInputEditText textInputEditText,
            @NonNull TextInputLayout textInputLayout,
            @NonNull MaterialButtonToggleGroup toggle,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.color = color;
        this.constraint = constraint;
        this.ctl = ctl;
        this.img = img;
        this.linear = linear;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.seekbar3 = seekbar3;
        this.selectColor = selectColor;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.toggle = toggle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureWaterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureWaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; when attachToParent is true the root is added afterwards,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_picture_water, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureWaterBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to that view's ID, so breaking out of this block leaves
        // the first missing ID in id for the error message.
        missingId: {
            id = R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.color;
            View color = ViewBindings.findChildViewById(rootView, id);
            if (color == null) {
                break missingId;
            }

            id = R.id.constraint;
            // A ConstraintLayout is needed under this ID; a view of another class throws
            // ClassCastException at this assignment.
            ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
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
            Slider seekbar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar1 == null) {
                break missingId;
            }

            id = R.id.seekbar2;
            Slider seekbar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar2 == null) {
                break missingId;
            }

            id = R.id.seekbar3;
            Slider seekbar3 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar3 == null) {
                break missingId;
            }

            id = R.id.select_color;
            MaterialButton selectColor = ViewBindings.findChildViewById(rootView, id);
            if (selectColor == null) {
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

            id = R.id.toggle;
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned a view; the root is cast to
            // CoordinatorLayout.
            return new ActivityPictureWaterBinding((CoordinatorLayout) rootView,
                    button1,
                    button2,
                    button3,
                    color,
                    constraint,
                    ctl,
                    img,
                    linear,
                    seekbar1,
                    seekbar2,
                    seekbar3,
                    selectColor,
                    textInputEditText,
                    textInputLayout,
                    toggle,
                    toolbar);
        }
        // A missing toggle, for instance, leaves id as R.id.toggle, giving a name like
        // package:id/toggle; an ID absent from the resources throws Resources.NotFoundException
        // here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Seed 32 makes the decoding key 32 ^ 0x46 = 0x66.
        throw new NullPointerException(stringDecrypt("", 32).concat(missingId));
    }

    /**
     * Decodes in two passes, character pairs to raw bytes and then an in-place XOR chain; any
     * exception is printed and an empty string returned.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Two characters per byte, so for example 10 characters give 5 bytes, and an odd last
            // character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The index of each character in the lookup string is a nibble; the first of the
                // pair is shifted left by 4 and ORed with the second, so 6 and 2 give 0x62.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            // The first byte is recovered with the constant 0x14 only, independent of the seed,
            // and becomes the chain's starting value.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Each byte is unmasked with the previous decoded byte and the key, so one wrong
                // byte corrupts all that follow; for example last 0x62, raw 0x66 and key 0x66 give
                // 0x62.
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            // The bytes are turned into text using the named charset; an unknown charset name
            // throws UnsupportedEncodingException, which the catch below handles.
            return new String(out, "");
        } catch (Exception e) {
            // Failures are printed, not rethrown, so bind still throws its NullPointerException
            // with whatever prefix comes back.
            e.printStackTrace();
            return "";
        }
    }
}
