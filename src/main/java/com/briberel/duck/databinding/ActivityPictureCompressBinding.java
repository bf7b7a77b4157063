/*
 * Binds the activity_picture_compress layout to its collapsing toolbar, toolbar, linear container,
 * card, image, info text, quality slider and two buttons. inflate builds the tree and passes the
 * root to bind. bind looks up nine ids in a fixed order, keeps the found views with the
 * CoordinatorLayout root, and throws at the first absent one. The message joins the text from
 * ActivityBase64Binding.stringDecrypt with the missing id's resource name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityPictureCompressBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind's cast requires a CoordinatorLayout at the top of the layout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final AppCompatTextView info;

    /**
     * A Material slider bound under id quality; bind fails with ClassCastException if that id
     * holds another kind of view.
     */
    @NonNull
    public final Slider quality;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    /**
     * Parameters follow the lookup order in bind, so the nine arguments line up with the fields
     * one to one.
     */
    private ActivityPictureCompressBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull MaterialCardView card, @NonNull AppCompatImageView img, @NonNull AppCompatTextView info, @NonNull Slider quality, @NonNull MaterialButton button1, @NonNull MaterialButton button2) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.card = card;
        this.img = img;
        this.info = info;
        this.quality = quality;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureCompressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureCompressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for the root's layout params; attachToParent is honoured by the
        // addView below, which throws if parent is null.
        View root = inflater.inflate(R.layout.activity_picture_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureCompressBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every search, so a break carries the first missing view's id out of the
        // block; a missing info, for instance, means quality and both buttons are never looked up.
        missingId: {
            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.img;
            // The generic lookup casts on assignment, so the view under img must be an
            // AppCompatImageView or a subclass.
            AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.info;
            AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.quality;
            Slider quality = ViewBindings.findChildViewById(rootView, id);
            if (quality == null) {
                break missingId;
            }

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

            // Reached only with all nine views found; the root cast fails if the layout's top view
            // is not a CoordinatorLayout.
            return new ActivityPictureCompressBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, card, img, info, quality, button1, button2);
        }
        // Resolves the id kept from the break into its package:type/name resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The prefix comes from the helper in ActivityBase64Binding with seed 64, the same call
        // the color binding uses.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
