/*
 * Binds the fragment_web layout, a LinearLayout root holding three cards and a nested
 * LinearLayout. inflate builds the tree and passes it to bind. bind finds the four children by id
 * in order and constructs the binding only when every lookup succeeds. On the first missing id it
 * throws a NullPointerException with that id's resource name after a prefix from stringDecrypt.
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

import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCardView card3;

    /**
     * A separate child found by id, unlike rootView, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout linear;

    private FragmentWebBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card1,
            @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
            @NonNull LinearLayout linear) {
        this.rootView = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.linear = linear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent if given. Attaching happens only on the flag below, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before each lookup means a break leaves the id of the view that was not
        // found, for the message below.
        missingId: {
            id = R.id.card1;
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card2;
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.card3;
            MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.linear;
            // The lookup searches the root's descendants for this id, so the root itself is not
            // returned here even though it is also a LinearLayout.
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            // The root is only cast here, so a root of another type throws a ClassCastException
            // after all four children were found.
            return new FragmentWebBinding((LinearLayout) rootView, card1, card2, card3, linear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            // Half the character count, rounded down, gives the output size. Input shorter than
            // two characters leaves the array empty, so the later out[0] access throws into the
            // catch.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // The seed is folded into the key by XOR with 0x46. For example, seed 64 gives 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Each step XORs the running value with the next input byte and the key. For
                // example, with key 0x06, values 0x34 then input 0x30 give 0x02.
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // No exception leaves this method. The stack trace is printed and a fallback string is
            // returned.
            e.printStackTrace();
            return "";
        }
    }
}
