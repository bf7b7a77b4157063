/*
 * Holds direct references to the views of the activity_decibel layout so callers avoid repeated
 * findViewById lookups. Instances come only from bind, which both inflate methods call after
 * inflating the layout. bind looks up seven child views by id in a fixed order, and the private
 * constructor stores them with the root, so every public field is set once and is never null
 * afterwards. If any view is absent, no binding is produced and a NullPointerException names the
 * missing id.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityDecibelBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the passed view to CoordinatorLayout, so the
     * layout's top element has to be of that type.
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
    public final AppCompatTextView value;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final AppCompatTextView extremes;

    @NonNull
    public final FloatingActionButton fab;

    private ActivityDecibelBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull AppCompatTextView value, @NonNull LinearProgressIndicator progress, @NonNull AppCompatTextView extremes, @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.value = value;
        this.progress = progress;
        this.extremes = extremes;
        this.fab = fab;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root gets no layout params
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. A non-null parent still supplies layout params, and
        // attaching, if asked for, happens explicitly just below.
        View root = inflater.inflate(R.layout.activity_decibel, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDecibelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the first view
        // that was not found.
        int id;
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

            id = R.id.value;
            AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.extremes;
            AppCompatTextView extremes = ViewBindings.findChildViewById(rootView, id);
            if (extremes == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new ActivityDecibelBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, value, progress, extremes, fab);
        }
        // getResourceName turns the numeric id into its full resource name, which is appended to
        // the prefix returned by ActivityBase64Binding.stringDecrypt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
