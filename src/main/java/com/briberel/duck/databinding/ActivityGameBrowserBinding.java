/*
 * Binds the activity_game_browser layout, whose root is a LinearLayout with no looked-up children.
 * inflate builds the view and bind wraps it, so unlike layouts with named children this bind never
 * fails on a missing view.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.R;

public final class ActivityGameBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the root view twice.
     */
    @NonNull
    public final LinearLayout root;

    private ActivityGameBrowserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand when asked, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_game_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameBrowserBinding bind(@NonNull View rootView) {
        // The only check is the cast: a root that is not a LinearLayout throws ClassCastException.
        LinearLayout root = (LinearLayout) rootView;
        return new ActivityGameBrowserBinding((LinearLayout) rootView, root);
    }
}
