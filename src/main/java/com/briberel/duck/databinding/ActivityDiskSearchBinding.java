/*
 * Binds the activity_disk_search layout, whose LinearLayout root holds a toolbar, a progress
 * indicator, a WebView, a bottom container, a text input and a search button. inflate creates the
 * view tree and hands the root to bind. bind resolves the seven children by id one after another
 * and passes them to the private constructor. The first id that cannot be found stops bind and
 * raises a NullPointerException naming it, so a binding exists only when every view is present.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityDiskSearchBinding implements ViewBinding {
    /**
     * Unlike the coordinator-based bindings, this root is a LinearLayout, and bind casts to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final WebView web;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final MaterialButton search;

    private ActivityDiskSearchBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearProgressIndicator progress, @NonNull WebView web, @NonNull LinearLayout bottom, @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textInputEditText, @NonNull MaterialButton search) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progress = progress;
        this.web = web;
        this.bottom = bottom;
        this.textInputLayout = textInputLayout;
        this.textInputEditText = textInputEditText;
        this.search = search;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiskSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiskSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_disk_search, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiskSearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below. id is reassigned before each one, so it names the step
        // that broke out.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.web;
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // The bottom lookup comes before the text input and search lookups, so when several
            // are absent the error names bottom.
            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }

            id = R.id.search;
            MaterialButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ActivityDiskSearchBinding((LinearLayout) rootView, toolbar, progress, web, bottom, textInputLayout, textInputEditText, search);
        }
        // The message is the stringDecrypt prefix from ActivityBase64Binding, with the missing
        // view's full resource name appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
