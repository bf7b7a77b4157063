/*
 * Gives typed access to the dialog_add_lanzou layout: a LinearLayout root holding two
 * TextInputEditText fields. The inflate overloads create the view tree and then call bind, which
 * is also the entry point for a tree inflated elsewhere. bind finds both fields by id and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lorvavo.app.R;

public final class DialogAddLanzouBinding implements ViewBinding {
    /**
     * The root as a LinearLayout, stored after bind casts the passed view; getRoot exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText textInputEditText1;

    @NonNull
    public final TextInputEditText textInputEditText2;

    private DialogAddLanzouBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText textInputEditText1,
            @NonNull TextInputEditText textInputEditText2) {
        this.rootView = rootView;
        this.textInputEditText1 = textInputEditText1;
        this.textInputEditText2 = textInputEditText2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddLanzouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, since addView is invoked on it. Passing
     * parent to inflate while not attaching still sizes the root with LayoutParams for that
     * parent.
     */
    @NonNull
    public static DialogAddLanzouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_add_lanzou, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddLanzouBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup. Because id is set before each
        // search, the code after the block knows which view was missing: text_input_edit_text1 is
        // checked first, then text_input_edit_text2.
        missingId: {
            id = R.id.text_input_edit_text1;
            TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText1 == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text2;
            TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText2 == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even though both
            // fields were found.
            return new DialogAddLanzouBinding((LinearLayout) rootView, textInputEditText1,
                    textInputEditText2);
        }
        // getResourceName expands the id into its full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Turns each pair of characters into one byte, using each character's index in a lookup string
     * as the high or low 4-bit digit. It reverses a chained XOR, where each byte is combined with
     * the previous result and with key, and decodes the bytes with a named charset. Any exception
     * is logged, and the method returns an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // An odd-length input loses its final character to integer division.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // bind uses seed 64, giving key = 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Chained: raw bytes b0, b1 yield o0 = b0^0x14 and o1 = o0^b1^0x06, so each step needs
            // the previous output.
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
