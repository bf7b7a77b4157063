/*
 * Wraps the avatar-making layout so that its eight child views (a toolbar, a collapsing layout, a
 * row, an image, a list and three buttons) are reached through typed final fields. Callers get an
 * instance from inflate or, for an already inflated root, from bind. bind looks the views up in a
 * fixed order and fails fast on the first one absent, so a returned object is fully populated.
 * This class has no string helper of its own: its exception message comes from
 * ActivityBase64Binding.stringDecrypt, so it depends on that class at runtime.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityAvatarMakeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final AppCompatImageView image2;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final MaterialButton button3;

    private ActivityAvatarMakeBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull AppCompatImageView image2, @NonNull RecyclerView rv, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull MaterialButton button3) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.image2 = image2;
        this.rv = rv;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvatarMakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the layout root's XML layout parameters are not applied
        // until the view is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarMakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by an explicit addView after inflation rather than by the
        // inflater. If it is true and parent is null, that call throws.
        View root = inflater.inflate(R.layout.activity_avatar_make, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarMakeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so when a view is absent the break carries
        // that id to the error path. If image2 and button1 are both absent, image2 is the one
        // reported, because it is checked first.
        missingId: {
            id = R.id.ctl;
            // findChildViewById searches beneath rootView and returns null when no descendant has
            // the id, which is what the null checks rely on.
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

            id = R.id.image2;
            AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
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

            id = R.id.button3;
            MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            // The root must itself be a CoordinatorLayout, or the cast throws ClassCastException.
            return new ActivityAvatarMakeBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, image2, rv, button1, button2, button3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix comes from another binding's static helper, so renaming or changing
        // that method breaks this class as well.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
