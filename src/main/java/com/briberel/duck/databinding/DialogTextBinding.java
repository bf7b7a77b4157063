/*
 * Binds dialog_text, whose root is a MaterialCardView rather than a LinearLayout. The root holds
 * two MaterialButtons, a plain View with id line and a subtitle text view. The inflate overloads
 * defer to bind, which resolves four children by id and throws if any is missing. Because getRoot
 * returns the card type, callers can use card methods on the root without casting.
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
import com.lorvavo.app.R;

public final class DialogTextBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    /**
     * Typed as plain View, so any widget with the id line satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView subTitle;

    private DialogTextBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button1,
            @NonNull MaterialButton button2, @NonNull View line,
            @NonNull AppCompatTextView subTitle) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.line = line;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached to parent only by the addView below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextBinding bind(@NonNull View rootView) {
        int id;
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

            id = R.id.line;
            // Found as a View, so this check fails only when no view has the id, never because of
            // the view's type.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.sub_title;
            AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // The cast has to match the root of the bound view; unlike the dialog bindings with
            // LinearLayout roots, this one expects a MaterialCardView.
            return new DialogTextBinding((MaterialCardView) rootView, button1, button2, line,
                    subTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of the first missing id in the order button1, button2, line, sub_title
        // is appended to the message.
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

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
            // out[0] is XORed with the fixed 0x14 and becomes the first link of the chain; for
            // example, an input byte of 0x14 yields 0x00.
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
