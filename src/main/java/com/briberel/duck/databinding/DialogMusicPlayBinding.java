/*
 * Gives typed access to the dialog_music_play layout, rooted at a MaterialCardView. It holds a
 * MaterialButton, a plain View with id line, a Slider and three AppCompatTextViews for sub_title,
 * time and title. Inflation via either overload ends in bind, which resolves all six children by
 * id and creates the binding in a single constructor call. If any is absent, bind throws a
 * NullPointerException whose message ends with the first missing id's resource name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.lorvavo.app.R;

public final class DialogMusicPlayBinding implements ViewBinding {
    /**
     * The root card, cast by bind and returned by getRoot with its concrete type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final View line;

    /**
     * A Material Slider found under the id seekbar; bind only needs the id to exist with this
     * class.
     */
    @NonNull
    public final Slider seekbar;

    @NonNull
    public final AppCompatTextView subTitle;

    @NonNull
    public final AppCompatTextView time;

    @NonNull
    public final AppCompatTextView title;

    private DialogMusicPlayBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton button1, @NonNull View line, @NonNull Slider seekbar,
            @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView time,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.button1 = button1;
        this.line = line;
        this.seekbar = seekbar;
        this.subTitle = subTitle;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it. Passing
     * parent while not attaching still gives the root LayoutParams matching that parent.
     */
    @NonNull
    public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_music_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMusicPlayBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run button1, line, seekbar, sub_title, time, title. id is updated before each,
        // so after a break it holds the first missing one.
        missingId: {
            id = R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.seekbar;
            // The generic lookup is cast to Slider at assignment; a view of another class under
            // this id raises ClassCastException before the null check.
            Slider seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.sub_title;
            AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // The three text views use separate ids and are checked one after another, so only the
            // first absent one appears in the error.
            id = R.id.time;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Executes only when all six lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a MaterialCardView.
            return new DialogMusicPlayBinding((MaterialCardView) rootView, button1, line, seekbar,
                    subTitle, time, title);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Turns each character pair into one byte, each character's position in a lookup string giving
     * a 4-bit digit, high digit first. It then undoes an XOR chain seeded by seed and decodes the
     * bytes with a named charset. Exceptions are printed, and an empty string is returned in their
     * place.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division ignores an unpaired last character; 15 characters give 7 bytes.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // seed 64, as passed by bind, gives key = 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            // The first byte has no predecessor, so it is unmasked with the fixed 0x14 instead of
            // the chain.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // For i ≥ 1, o[i] = o[i-1] ^ raw[i] ^ key; with raw bytes 0x10 and 0x20, o0 =
            // 0x10^0x14 = 0x04 and o1 = 0x04^0x20^0x06 = 0x22.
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
