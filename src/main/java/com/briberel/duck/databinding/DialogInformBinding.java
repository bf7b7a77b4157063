/*
 * Gives typed access to the dialog_inform layout, whose root is a MaterialCardView. Under it are
 * three MaterialButtons, an image inside its own card, a plain View with id line, and two text
 * views. The inflate overloads create the tree and pass it to bind. bind resolves all eight
 * children in a fixed order and builds the binding in one constructor call. If any child is
 * missing, bind throws a NullPointerException carrying the first missing id's resource name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class DialogInformBinding implements ViewBinding {
    /**
     * The outer card, stored after bind casts the root; imageCard has the same class but is looked
     * up separately by its own id.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final MaterialButton button3;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final MaterialCardView imageCard;

    /**
     * Declared as plain View, so any view class with this id is accepted and no cast can fail for
     * it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView subTitle;

    @NonNull
    public final AppCompatTextView title;

    private DialogInformBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button1,
            @NonNull MaterialButton button2, @NonNull MaterialButton button3,
            @NonNull AppCompatImageView image, @NonNull MaterialCardView imageCard,
            @NonNull View line, @NonNull AppCompatTextView subTitle,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.image = image;
        this.imageCard = imageCard;
        this.line = line;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     * Passing parent to inflate without attaching still creates LayoutParams for it.
     */
    @NonNull
    public static DialogInformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_inform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInformBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups is button1, button2, button3, image, image_card, line, sub_title,
        // title. id is set before each search, so the first one missing is the one named after the
        // break.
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

            id = R.id.image;
            // The generic return is cast to AppCompatImageView at assignment; a view of another
            // class under this id throws ClassCastException rather than reaching the null check.
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_card;
            // findChildViewById searches the root's children, so this finds the inner card by id
            // and does not match the root card itself.
            MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.sub_title;
            AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Runs only when all eight lookups found a view; the cast throws if the layout root is
            // not a MaterialCardView.
            return new DialogInformBinding((MaterialCardView) rootView, button1, button2, button3,
                    image, imageCard, line, subTitle, title);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Converts each pair of characters into a byte, using each character's position in a lookup
     * string as a 4-bit digit, high digit first. It reverses a chained XOR: byte 0 is masked with
     * 0x14, and each later byte with the previous result and key. The result is decoded with a
     * named charset, and any exception is printed and replaced by an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division means only full pairs count: 13 characters give 6 bytes.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // bind calls with seed 64, so key = 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Raw bytes b0, b1, b2 decode to o0 = b0^0x14, o1 = o0^b1^0x06 and o2 = o1^b2^0x06, so
            // every step relies on the one before.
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
