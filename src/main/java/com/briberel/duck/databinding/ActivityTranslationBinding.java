/*
 * Binds the views of the activity_translation layout to typed final fields. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up twelve child ids in a fixed order and
 * constructs the binding only when all are present. A missing id makes it throw a
 * NullPointerException carrying that id's resource name, and a root that is not a
 * CoordinatorLayout fails at the cast.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityTranslationBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it holds the view given to bind.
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
    public final TextInputLayout textInputEditTextLayout;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final MaterialButton from;

    @NonNull
    public final MaterialButton swap;

    @NonNull
    public final MaterialButton to;

    @NonNull
    public final MaterialButton clear;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final AppCompatTextView textview;

    @NonNull
    public final MaterialButton copy;

    /**
     * Reachable only from bind, which calls it after every view has been found, so no field is
     * ever null.
     */
    private ActivityTranslationBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull TextInputLayout textInputEditTextLayout, @NonNull TextInputEditText textInputEditText, @NonNull MaterialButton from, @NonNull MaterialButton swap, @NonNull MaterialButton to, @NonNull MaterialButton clear, @NonNull MaterialButton button1, @NonNull AppCompatTextView textview, @NonNull MaterialButton copy) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.textInputEditTextLayout = textInputEditTextLayout;
        this.textInputEditText = textInputEditText;
        this.from = from;
        this.swap = swap;
        this.to = to;
        this.clear = clear;
        this.button1 = button1;
        this.textview = textview;
        this.copy = copy;
    }

    /**
     * Returns the root narrowed to CoordinatorLayout by the cast in bind.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the parent only shapes layout params; the
        // optional addView below attaches it instead, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_translation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a lookup failure leaves the root already inside the
        // parent.
        return bind(root);
    }

    /**
     * Works on any view tree rooted at a CoordinatorLayout that holds all twelve ids.
     */
    @NonNull
    public static ActivityTranslationBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup so the failure path can name it.
        int id;
        // A break from any check skips the return and falls to the throw below. Lookups run in
        // order, so with both swap and textview absent the message names swap.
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

            id = R.id.text_input_edit_text_layout;
            TextInputLayout textInputEditTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTextLayout == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }

            id = R.id.from;
            MaterialButton from = ViewBindings.findChildViewById(rootView, id);
            if (from == null) {
                break missingId;
            }

            id = R.id.swap;
            MaterialButton swap = ViewBindings.findChildViewById(rootView, id);
            if (swap == null) {
                break missingId;
            }

            id = R.id.to;
            MaterialButton to = ViewBindings.findChildViewById(rootView, id);
            if (to == null) {
                break missingId;
            }

            id = R.id.clear;
            MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.textview;
            AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            id = R.id.copy;
            MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a CoordinatorLayout, even if
            // every child lookup succeeded.
            return new ActivityTranslationBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, textInputEditTextLayout, textInputEditText, from, swap, to, clear, button1, textview, copy);
        }
        // getResourceName yields the full package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a prefix from ActivityBase64Binding.stringDecrypt with seed 64, followed
        // by that name.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
