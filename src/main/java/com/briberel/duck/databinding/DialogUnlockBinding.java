/*
 * Binds dialog_unlock, a LinearLayout root holding an AppCompatTextView title, a TextInputEditText
 * and twelve MaterialButtons: zero through nine, plus shan and tui. bind performs fourteen id
 * lookups in alphabetical order of field name and builds the binding only if every one succeeds.
 * The fields are public and final, so callers reach each button and the input field directly.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lorvavo.app.R;

public final class DialogUnlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The digit buttons are declared in alphabetical rather than numeric order, and the
     * constructor and bind use that same order.
     */
    @NonNull
    public final MaterialButton eight;

    @NonNull
    public final MaterialButton five;

    @NonNull
    public final MaterialButton four;

    @NonNull
    public final MaterialButton nine;

    @NonNull
    public final MaterialButton one;

    @NonNull
    public final MaterialButton seven;

    /**
     * MaterialButton with the id shan; bind requires it just like the digit buttons.
     */
    @NonNull
    public final MaterialButton shan;

    @NonNull
    public final MaterialButton six;

    /**
     * The suffix matches the id text_input_edit_text2, which is distinct from the
     * text_input_edit_text id bound by the save-file and sheet-edit dialogs.
     */
    @NonNull
    public final TextInputEditText textInputEditText2;

    @NonNull
    public final MaterialButton three;

    @NonNull
    public final AppCompatTextView title;

    /**
     * MaterialButton with the id tui; a layout without it makes bind throw.
     */
    @NonNull
    public final MaterialButton tui;

    @NonNull
    public final MaterialButton two;

    @NonNull
    public final MaterialButton zero;

    /**
     * The parameter order matches the field order and the call in bind. Swapping two
     * MaterialButton arguments would still compile but wire the wrong buttons.
     */
    private DialogUnlockBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton eight,
            @NonNull MaterialButton five, @NonNull MaterialButton four,
            @NonNull MaterialButton nine, @NonNull MaterialButton one,
            @NonNull MaterialButton seven, @NonNull MaterialButton shan,
            @NonNull MaterialButton six, @NonNull TextInputEditText textInputEditText2,
            @NonNull MaterialButton three, @NonNull AppCompatTextView title,
            @NonNull MaterialButton tui, @NonNull MaterialButton two,
            @NonNull MaterialButton zero) {
        this.rootView = rootView;
        this.eight = eight;
        this.five = five;
        this.four = four;
        this.nine = nine;
        this.one = one;
        this.seven = seven;
        this.shan = shan;
        this.six = six;
        this.textInputEditText2 = textInputEditText2;
        this.three = three;
        this.title = title;
        this.tui = tui;
        this.two = two;
        this.zero = zero;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; if attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the fourteen searches, so after a break it names
        // exactly the view that was not found.
        missingId: {
            id = R.id.eight;
            MaterialButton eight = ViewBindings.findChildViewById(rootView, id);
            if (eight == null) {
                break missingId;
            }

            id = R.id.five;
            MaterialButton five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            MaterialButton four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            id = R.id.nine;
            MaterialButton nine = ViewBindings.findChildViewById(rootView, id);
            if (nine == null) {
                break missingId;
            }

            id = R.id.one;
            MaterialButton one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.seven;
            MaterialButton seven = ViewBindings.findChildViewById(rootView, id);
            if (seven == null) {
                break missingId;
            }

            id = R.id.shan;
            MaterialButton shan = ViewBindings.findChildViewById(rootView, id);
            if (shan == null) {
                break missingId;
            }

            id = R.id.six;
            MaterialButton six = ViewBindings.findChildViewById(rootView, id);
            if (six == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text2;
            // The generic lookup is cast at this assignment, so a view with this id but of another
            // type throws ClassCastException here instead of reaching the null check.
            TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText2 == null) {
                break missingId;
            }

            id = R.id.three;
            MaterialButton three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tui;
            MaterialButton tui = ViewBindings.findChildViewById(rootView, id);
            if (tui == null) {
                break missingId;
            }

            id = R.id.two;
            MaterialButton two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = R.id.zero;
            MaterialButton zero = ViewBindings.findChildViewById(rootView, id);
            if (zero == null) {
                break missingId;
            }

            // The arguments follow the same alphabetical order as the constructor parameters;
            // reordering either side alone mismatches the fields.
            return new DialogUnlockBinding((LinearLayout) rootView, eight, five, four, nine, one,
                    seven, shan, six, textInputEditText2, three, title, tui, two, zero);
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource, which
        // replaces the intended NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division drops an odd last character; for example, five characters give len
            // 2.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // For seed 64, key = 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // The stack trace is printed and the caller gets an empty string, so a decoding
            // failure never escapes as an exception.
            e.printStackTrace();
            return "";
        }
    }
}
