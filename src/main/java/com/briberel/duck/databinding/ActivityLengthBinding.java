/*
 * Binds the views of the activity_length layout to typed final fields. These are a toolbar area,
 * four input fields each wrapped in its own TextInputLayout, and a button. inflate creates the
 * layout and delegates to bind. bind finds the thirteen children in a fixed order and builds the
 * binding only when every one is present. A missing view raises a NullPointerException naming its
 * resource id, with a message prefix borrowed from ActivityBase64Binding.stringDecrypt rather than
 * a helper of this class.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityLengthBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout linear;

    /**
     * Each TextInputLayout field is paired with the TextInputEditText after it. The layout holds
     * hint and error display, and the edit text holds the typed value.
     */
    @NonNull
    public final TextInputLayout edittext1Layout;

    @NonNull
    public final TextInputEditText edittext1;

    @NonNull
    public final TextInputLayout edittext2Layout;

    @NonNull
    public final TextInputEditText edittext2;

    @NonNull
    public final TextInputLayout edittext3Layout;

    @NonNull
    public final TextInputEditText edittext3;

    @NonNull
    public final TextInputLayout edittext4Layout;

    @NonNull
    public final TextInputEditText edittext4;

    /**
     * Button found last in bind, so it is reported missing only after every input view has been
     * found.
     */
    @NonNull
    public final MaterialButton clear;

    /**
     * Private, so the only way to get an instance is through bind with all thirteen views already
     * found.
     */
    private ActivityLengthBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull TextInputLayout edittext1Layout, @NonNull TextInputEditText edittext1, @NonNull TextInputLayout edittext2Layout, @NonNull TextInputEditText edittext2, @NonNull TextInputLayout edittext3Layout, @NonNull TextInputEditText edittext3, @NonNull TextInputLayout edittext4Layout, @NonNull TextInputEditText edittext4, @NonNull MaterialButton clear) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.edittext1Layout = edittext1Layout;
        this.edittext1 = edittext1;
        this.edittext2Layout = edittext2Layout;
        this.edittext2 = edittext2;
        this.edittext3Layout = edittext3Layout;
        this.edittext3 = edittext3;
        this.edittext4Layout = edittext4Layout;
        this.edittext4 = edittext4;
        this.clear = clear;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that bind received, cast once at construction.
        return rootView;
    }

    @NonNull
    public static ActivityLengthBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the caller must attach the returned root itself, for example
        // through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLengthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached by hand. A true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_length, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLengthBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so that the throw after the block can report
        // it.
        int id;
        // Lookups go in a fixed order, each wrapper layout before its edit text. If both
        // edittext2_layout and edittext2 are missing, edittext2_layout is the one reported.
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

            id = R.id.edittext1_layout;
            TextInputLayout edittext1Layout = ViewBindings.findChildViewById(rootView, id);
            if (edittext1Layout == null) {
                break missingId;
            }

            id = R.id.edittext1;
            TextInputEditText edittext1 = ViewBindings.findChildViewById(rootView, id);
            if (edittext1 == null) {
                break missingId;
            }

            id = R.id.edittext2_layout;
            TextInputLayout edittext2Layout = ViewBindings.findChildViewById(rootView, id);
            if (edittext2Layout == null) {
                break missingId;
            }

            id = R.id.edittext2;
            TextInputEditText edittext2 = ViewBindings.findChildViewById(rootView, id);
            if (edittext2 == null) {
                break missingId;
            }

            id = R.id.edittext3_layout;
            TextInputLayout edittext3Layout = ViewBindings.findChildViewById(rootView, id);
            if (edittext3Layout == null) {
                break missingId;
            }

            id = R.id.edittext3;
            TextInputEditText edittext3 = ViewBindings.findChildViewById(rootView, id);
            if (edittext3 == null) {
                break missingId;
            }

            id = R.id.edittext4_layout;
            TextInputLayout edittext4Layout = ViewBindings.findChildViewById(rootView, id);
            if (edittext4Layout == null) {
                break missingId;
            }

            id = R.id.edittext4;
            TextInputEditText edittext4 = ViewBindings.findChildViewById(rootView, id);
            if (edittext4 == null) {
                break missingId;
            }

            id = R.id.clear;
            MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast requires a
            // CoordinatorLayout root.
            return new ActivityLengthBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, edittext1Layout, edittext1, edittext2Layout, edittext2, edittext3Layout, edittext3, edittext4Layout, edittext4, clear);
        }
        // Turns the failing id into its full resource name, such as the entry for edittext3, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix comes from another binding class's stringDecrypt and is joined in
        // front of the resource name.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
