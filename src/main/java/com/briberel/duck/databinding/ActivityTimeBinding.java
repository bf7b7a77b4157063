/*
 * Binds the views of the activity_time layout to typed fields. inflate creates the layout and
 * hands it to bind. bind takes the root itself as the coordinator and looks up the seven remaining
 * ids in order. If any is absent, it throws a NullPointerException ending in that id's resource
 * name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityTimeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The same object as the private rootView, since bind fills both from the root.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppCompatTextView time;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final MaterialButton rotate;

    @NonNull
    public final MaterialButton theme;

    @NonNull
    public final MaterialButton minus;

    @NonNull
    public final MaterialButton plus;

    /**
     * Private, so only bind creates instances, and only once every lookup has passed.
     */
    private ActivityTimeBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull AppCompatTextView time, @NonNull AppCompatTextView date, @NonNull LinearLayout bottom, @NonNull MaterialButton rotate, @NonNull MaterialButton theme, @NonNull MaterialButton minus, @NonNull MaterialButton plus) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.time = time;
        this.date = date;
        this.bottom = bottom;
        this.rotate = rotate;
        this.theme = theme;
        this.minus = minus;
        this.plus = plus;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by the addView below when
        // requested, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows the attach, so a missing view throws with the root already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return, leaving id set to
        // the view that was not found.
        missingId: {
            // The coordinator is not searched for: the root is cast directly, and a root of
            // another type throws ClassCastException. id is set first so that the null check below
            // would report the coordinator id.
            id = R.id.coordinator;
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            if (coordinator == null) {
                break missingId;
            }

            // The lookups below run in field order, so when several views are missing only the
            // earliest is named.
            id = R.id.time;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.date;
            AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.rotate;
            MaterialButton rotate = ViewBindings.findChildViewById(rootView, id);
            if (rotate == null) {
                break missingId;
            }

            id = R.id.theme;
            MaterialButton theme = ViewBindings.findChildViewById(rootView, id);
            if (theme == null) {
                break missingId;
            }

            id = R.id.minus;
            MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
            if (minus == null) {
                break missingId;
            }

            id = R.id.plus;
            MaterialButton plus = ViewBindings.findChildViewById(rootView, id);
            if (plus == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as the public
            // coordinator field.
            return new ActivityTimeBinding((CoordinatorLayout) rootView, coordinator, time, date, bottom, rotate, theme, minus, plus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Appends the missing resource name to a prefix from ActivityBase64Binding.stringDecrypt
        // with seed 64. For example, the message ends in id/plus when only the last button is
        // absent.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
