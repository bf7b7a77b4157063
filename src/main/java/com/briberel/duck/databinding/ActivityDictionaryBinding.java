/*
 * Binds the views of the activity_dictionary layout, seven children under a CoordinatorLayout
 * root, to final fields. Either inflate method inflates the layout and passes its root to bind,
 * which searches for each view id in declaration order. bind calls the private constructor only
 * when all lookups succeed, so a returned binding never carries a null field. A missing view ends
 * bind early with a NullPointerException built from the missing resource name.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityDictionaryBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as CoordinatorLayout because bind casts the root view to
     * it.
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
    public final AppCompatTextView textview;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Private so that bind, after its null checks, is the only place instances are made.
     */
    private ActivityDictionaryBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull TextInputLayout textInputEditTextLayout, @NonNull TextInputEditText textInputEditText, @NonNull AppCompatTextView textview, @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.textInputEditTextLayout = textInputEditTextLayout;
        this.textInputEditText = textInputEditText;
        this.textview = textview;
        this.fab = fab;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is neither parented nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDictionaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching by hand keeps one code path whether or not the caller
        // wants attachment. When a parent is given, it still shapes the layout params.
        View root = inflater.inflate(R.layout.activity_dictionary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDictionaryBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block. That skips the constructor call and
        // falls through to the exception code, with id still set to the failed lookup.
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

            // The text input layout is looked up before its edit text, so if both are absent the
            // error names the layout's id.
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

            id = R.id.textview;
            AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is handed a root of another type.
            return new ActivityDictionaryBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, textInputEditTextLayout, textInputEditText, textview, fab);
        }
        // Example: if only textview is absent, id still equals R.id.textview here, and its full
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
