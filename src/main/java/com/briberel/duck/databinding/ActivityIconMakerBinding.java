/*
 * Binds activity_icon_maker, rooted at a CoordinatorLayout, to the eight views an icon editor
 * screen needs. These are a colour chooser row and toggle group, a colour swatch view, an
 * SVGImageView preview, a name field, a toolbar and its collapsing layout. inflate creates the
 * tree and bind resolves each id in declaration order. A binding is returned only when all are
 * present; otherwise a NullPointerException carries the resource name of the first one missing.
 * The static stringDecrypt supplies the message prefix and shares no state with the binding.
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

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.lorvavo.app.R;

public final class ActivityIconMakerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout chooseColor;

    @NonNull
    public final MaterialButtonToggleGroup colorGroup;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    /**
     * Typed as a plain View, so any widget class under image_color is accepted without a cast
     * failure.
     */
    @NonNull
    public final View imageColor;

    /**
     * An SVGImageView from the AndroidSVG library, which renders SVG content rather than bitmaps.
     */
    @NonNull
    public final SVGImageView img;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextInputEditText nameEdit;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Reachable only through bind, so the nine references are always the ones found under the same
     * root.
     */
    private ActivityIconMakerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout chooseColor, @NonNull MaterialButtonToggleGroup colorGroup,
            @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull View imageColor,
            @NonNull SVGImageView img, @NonNull LinearLayout linear,
            @NonNull TextInputEditText nameEdit, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.chooseColor = chooseColor;
        this.colorGroup = colorGroup;
        this.ctl = ctl;
        this.imageColor = imageColor;
        this.img = img;
        this.linear = linear;
        this.nameEdit = nameEdit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIconMakerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that set the result as a content view themselves; no parent
        // means no parent-derived layout params on the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIconMakerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching is deferred to addView so the
        // returned root is the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_icon_maker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIconMakerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups proceed in the same order as the fields. The first missing id stops the search,
        // and id keeps that value for the error message.
        missingId: {
            id = R.id.choose_color;
            LinearLayout chooseColor = ViewBindings.findChildViewById(rootView, id);
            if (chooseColor == null) {
                break missingId;
            }

            id = R.id.color_group;
            // If the view under color_group is not a MaterialButtonToggleGroup, the implicit cast
            // of the generic result throws ClassCastException rather than taking the missing-id
            // path.
            MaterialButtonToggleGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
            if (colorGroup == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.image_color;
            View imageColor = ViewBindings.findChildViewById(rootView, id);
            if (imageColor == null) {
                break missingId;
            }

            id = R.id.img;
            SVGImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.name_edit;
            TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a CoordinatorLayout.
            return new ActivityIconMakerBinding((CoordinatorLayout) rootView, chooseColor,
                    colorGroup, ctl, imageColor, img, linear, nameEdit, toolbar);
        }
        // The resource name, not the integer id, goes into the message so the missing view is
        // identifiable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Two-stage decoder: pairs of characters become bytes, then a running XOR keyed by seed is
     * undone. Exceptions are swallowed after printing and produce an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division drops any odd final character.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                // Each pair yields one byte: the first character's alphabet index shifted left
                // four bits, ORed with the second's index.
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // bind passes seed 64, giving key 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Decoding is sequential because each result feeds the next. For example, 0x34 then
            // 0x30 with key 0x06 gives 0x20, then 0x20 ^ 0x30 ^ 0x06 = 0x16.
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
