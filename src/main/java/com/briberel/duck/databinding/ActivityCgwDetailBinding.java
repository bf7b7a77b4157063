/*
 * Ties the activity_cgw_detail layout to typed fields: a CoordinatorLayout root with a
 * MaterialCardView, an XRichText, a toolbar and a VideoView from the doikki player library. Both
 * inflate overloads create the tree and defer to bind, which resolves the four children in order
 * and builds the binding only when all are present. A missing child makes bind throw, with the
 * message ending in that child's resource name after a stringDecrypt prefix.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.duck.widget.xrichtext.XRichText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityCgwDetailBinding implements ViewBinding {
    /**
     * The private root, handed out by getRoot as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final XRichText richTextView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final VideoView videoview;

    /**
     * Called only by bind once all four views resolved, so every public field is non-null.
     */
    private ActivityCgwDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView cardView, @NonNull XRichText richTextView,
            @NonNull MaterialToolbar toolbar, @NonNull VideoView videoview) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.richTextView = richTextView;
        this.toolbar = toolbar;
        this.videoview = videoview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCgwDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCgwDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from parent here; adding to parent is done below when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_cgw_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCgwDetailBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the error path reports the first failure; if card_view
        // and rich_text_view resolve but toolbar does not, videoview is never searched and the
        // message names toolbar.
        int id;
        missingId: {
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.rich_text_view;
            XRichText richTextView = ViewBindings.findChildViewById(rootView, id);
            if (richTextView == null) {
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

            // The view passed to bind must be a CoordinatorLayout, otherwise this cast throws
            // ClassCastException.
            return new ActivityCgwDetailBinding((CoordinatorLayout) rootView, cardView,
                    richTextView, toolbar, videoview);
        }
        // Maps the numeric id to its package:type/entry name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Rebuilds bytes two characters at a time, each character's index in a lookup string supplying
     * four bits.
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

            // With seed 64, key is 0x40 ^ 0x46 = 0x06; the chain XORs the first byte with 0x14 and
            // each later byte with the previous output and key.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Any exception here is printed and swallowed, and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
