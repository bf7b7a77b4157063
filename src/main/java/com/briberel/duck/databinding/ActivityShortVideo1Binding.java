/*
 * Inflates or wraps the activity_short_video1 layout and exposes its nine named child views, plus
 * the CoordinatorLayout root, as typed final fields. Both inflate overloads inflate the layout and
 * pass its root to bind, which looks up each view by id in a fixed order. bind either builds the
 * binding or throws naming the first id it could not find. The static stringDecrypt helper unpacks
 * a two-characters-per-byte string, unchains the bytes with a seed-derived key and returns text;
 * bind uses it only to build the start of the error message.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvavo.app.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Instances come only from inflate or bind, and every field is final and set once, so a binding
 * never changes after it is built.
 */
public final class ActivityShortVideo1Binding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final VideoView videoview;

    private ActivityShortVideo1Binding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton button1,
            @NonNull MaterialButton button2,
            @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull FloatingActionButton fab,
            @NonNull LinearLayout linear,
            @NonNull TextInputEditText textInputEditText,
            @NonNull TextInputLayout textInputLayout,
            @NonNull MaterialToolbar toolbar,
            @NonNull VideoView videoview) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.ctl = ctl;
        this.fab = fab;
        this.linear = linear;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
        this.videoview = videoview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortVideo1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideo1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and attached by hand afterwards,
        // because inflate returns the parent rather than the new view when asked to attach, and
        // bind needs the layout's own root. A true flag with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_short_video1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideo1Binding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path. Each step writes
        // id before searching, so after a break id still names the missing view. For example, if
        // button1 and button2 are found but ctl is not, id holds R.id.ctl when control leaves the
        // block.
        missingId: {
            id = R.id.button1;
            // findChildViewById searches rootView's children and returns null on no match; its
            // result is cast to the declared type, so a view with this id but a different class
            // fails with ClassCastException.
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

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

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.videoview;
            VideoView videoview = ViewBindings.findChildViewById(rootView, id);
            if (videoview == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast assumes the layout's top view
            // is a CoordinatorLayout and throws ClassCastException otherwise.
            return new ActivityShortVideo1Binding((CoordinatorLayout) rootView,
                    button1,
                    button2,
                    ctl,
                    fab,
                    linear,
                    textInputEditText,
                    textInputLayout,
                    toolbar,
                    videoview);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which view is absent instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 105).concat(missingId));
    }

    /**
     * Reads data two characters at a time, takes each character's position in a fixed alphabet as
     * a 4-bit half, and packs each pair into one byte, high half first. An odd trailing character
     * is ignored because len rounds down. Any exception is printed and turned into an empty result
     * rather than passed on.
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

            // The key depends only on seed: for 105 it is 105 ^ 0x46 = 47. The first byte is XORed
            // with a fixed constant, then each later byte becomes previous output ^ input ^ key;
            // with key 0x2F, previous 0x10 and input 0x20 that gives 0x1F.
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
