/*
 * Connects the views of the activity_picture_hide layout to typed fields: a toolbar area, three
 * cards that each hold an image, and a bottom row with one button. Both inflate overloads build
 * the view tree and hand it to bind. bind finds every required child by ID in a fixed order and
 * calls the private constructor only after all are found, so a returned binding never holds a
 * missing view. If a lookup fails, bind throws a NullPointerException naming the first absent
 * resource instead of returning a partial binding.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityPictureHideBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot(); its type matches the cast bind applies to the
     * inflated root.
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
    public final MaterialCardView card1;

    @NonNull
    public final AppCompatImageView img1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final AppCompatImageView img2;

    @NonNull
    public final MaterialCardView card3;

    @NonNull
    public final AppCompatImageView img3;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final MaterialButton button1;

    /**
     * Only bind calls this, after all eleven child lookups have succeeded, so each field is set
     * once to a non-null view.
     */
    private ActivityPictureHideBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull MaterialCardView card1, @NonNull AppCompatImageView img1, @NonNull MaterialCardView card2, @NonNull AppCompatImageView img2, @NonNull MaterialCardView card3, @NonNull AppCompatImageView img3, @NonNull LinearLayout bottom, @NonNull MaterialButton button1) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.card1 = card1;
        this.img1 = img1;
        this.card2 = card2;
        this.img2 = img2;
        this.card3 = card3;
        this.img3 = img3;
        this.bottom = bottom;
        this.button1 = button1;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attaching off means the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies layout params and the
        // addView below does any attaching; parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_picture_hide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureHideBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set before each lookup, so after a break it
        // still names the view that was not found.
        int id;
        missingId: {
            id = R.id.ctl;
            // findChildViewById searches the views below rootView by ID and returns null when none
            // matches; the generic result is cast to the variable type, so a view of another class
            // under this ID throws ClassCastException.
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

            id = R.id.card1;
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.img1;
            AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.card2;
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.img2;
            AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.card3;
            MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.img3;
            AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a CoordinatorLayout.
            return new ActivityPictureHideBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, card1, img1, card2, img2, card3, img3, bottom, button1);
        }
        // Turns the failing ID into its full resource name, for example package:id/img2 when the
        // img2 lookup broke out; an ID unknown to the resources raises Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the prefix returned by ActivityBase64Binding.stringDecrypt for seed 64,
        // followed by the resource name.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
