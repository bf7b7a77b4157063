/*
 * Binds the activity_lanzou_folder layout, which holds three cards, a text view, a content card, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and bind fetches all seven
 * children by id, failing fast with the resource name of the first missing one.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLanzouFolderBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialCardView back;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final MaterialCardView contentCard;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    private ActivityLanzouFolderBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView back, @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView content,
            @NonNull MaterialCardView contentCard, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.back = back;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.content = content;
        this.contentCard = contentCard;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout without a parent; use the three-argument form to attach it or to give
        // it a parent's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attachToParent is true, so the returned view is
        // the layout root and not parent.
        View root = inflater.inflate(R.layout.activity_lanzou_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanzouFolderBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in declaration order, each setting id first; the first null breaks out
        // with id naming that view, so only one missing id is reported even if several are absent.
        missingId: {
            id = R.id.back;
            MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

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

            id = R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_card;
            MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
            if (contentCard == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            // The root cast and all seven non-null views are required; a root of another type
            // throws ClassCastException.
            return new ActivityLanzouFolderBinding((CoordinatorLayout) rootView, back, cardOne,
                    cardTwo, content, contentCard, rv, srl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Resource names are looked up only on this failure path, so successful binds do plain id
        // searches.
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Rebuilds a String from data: each two characters give one byte through their positions in a
     * lookup string, the bytes pass through an XOR chain seeded by seed, and the result is turned
     * into text with a named charset; exceptions are printed and give an empty string.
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

            // With seed 64, key = (byte) (0x40 ^ 0x46) = 0x06.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // For i = 1, last is the already transformed out[0], so with out[0] = 0x34,
                // original out[1] = 0x30 and key 0x06, the new out[1] is 0x02.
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
