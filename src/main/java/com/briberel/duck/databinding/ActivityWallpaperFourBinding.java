/*
 * Holds typed references to the views of the activity_wallpaper_four layout: an image, a circular
 * progress indicator, a toolbar, a bottom bar and two buttons. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves each child by id in a fixed order, then
 * either hands them all to the private constructor or throws an exception naming the first id it
 * could not find. getRoot and the coordinator field return the same CoordinatorLayout object.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityWallpaperFourBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so no field of a
     * returned binding is null.
     */
    private ActivityWallpaperFourBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView img, @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout bottom, @NonNull MaterialButton button1, @NonNull MaterialButton button2) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.img = img;
        this.progress = progress;
        this.toolbar = toolbar;
        this.bottom = bottom;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaperFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWallpaperFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater only uses parent to build layout params and
        // returns the layout's own root, which is what bind needs. Attaching happens separately
        // below. Passing true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_wallpaper_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWallpaperFourBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the resource it
        // was looking for, so the code after the block reports exactly that view.
        missingId: {
            id = R.id.coordinator;
            // The coordinator is the root itself, so it is cast rather than searched for. A root
            // of any other type throws ClassCastException here, before any child is looked up.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.img;
            // findChildViewById searches every descendant of rootView, not just direct children,
            // and yields null when no view has this id.
            AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.progress;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            id = R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            return new ActivityWallpaperFourBinding((CoordinatorLayout) rootView, coordinator, img, progress, toolbar, bottom, button1, button2);
        }
        // Turns the numeric id into its full package:type/name resource string, so the message
        // says which view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix comes from the helper on ActivityBase64Binding, and the missing
        // resource name is appended after it.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
