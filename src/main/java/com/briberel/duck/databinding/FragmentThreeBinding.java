/*
 * Binds the fragment_three layout, whose CoordinatorLayout root contains three cards, a list and
 * two text views. inflate creates the view tree and delegates to bind. bind resolves the six
 * children by id in order and stops at the first one that is missing. That missing id's resource
 * name is appended to the prefix from stringDecrypt in a NullPointerException.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class FragmentThreeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each child field is non-null once construction succeeds, because bind only calls the
     * constructor after every lookup returned a view.
     */
    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    private FragmentThreeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
            @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv,
            @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.iconCard = iconCard;
        this.rv = rv;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. If attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThreeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below follows the same pattern of setting id, finding the child, and
        // breaking out on null. Adding a view means repeating that pattern and passing the result
        // to the constructor.
        missingId: {
            id = R.id.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.icon_card;
            MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Unlike some sibling layouts, no child here is taken from the root itself. The root
            // is only cast to CoordinatorLayout and throws if it is another type.
            return new FragmentThreeBinding((CoordinatorLayout) rootView, cardOne, cardTwo,
                    iconCard, rv, subtitle, title);
        }
        // Reached only through a break, so id is always the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            // The byte count is half the character count, rounded down.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                // The high nibble comes from the even-indexed character and the low nibble from
                // the odd-indexed one, both as positions in the lookup string.
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // Only the low eight bits of seed ^ 0x46 survive the byte cast, so seeds differing by
            // 256 give the same key.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Each result is XORed into the next step, forming a chain. For example, with key
                // 0x06, a previous value of 0x10 and an input of 0x12 give 0x10 ^ 0x12 ^ 0x06 =
                // 0x04.
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Failures are only printed. The caller always receives a string, even if decoding did
            // not finish.
            e.printStackTrace();
            return "";
        }
    }
}
