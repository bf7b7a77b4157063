/*
 * Inflates the music search layout and binds seven of its views under a CoordinatorLayout root: a
 * MaterialToolbar, a RecyclerView, three MaterialCardViews, a LinearProgressIndicator and an
 * ImageView. inflate builds the tree and calls bind. bind either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find. The message
 * prefix comes from ActivityBase64Binding.stringDecrypt, not from a method in this class.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityMusicSearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialCardView bottom;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final MaterialCardView playCard;

    @NonNull
    public final ImageView play;

    @NonNull
    public final MaterialCardView downCard;

    /**
     * Only bind calls this, and only after each lookup returned non-null, so no field can be null.
     * The root is stored as given and returned by getRoot.
     */
    private ActivityMusicSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rv, @NonNull MaterialCardView bottom, @NonNull LinearProgressIndicator progressBar, @NonNull MaterialCardView playCard, @NonNull ImageView play, @NonNull MaterialCardView downCard) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rv = rv;
        this.bottom = bottom;
        this.progressBar = progressBar;
        this.playCard = playCard;
        this.play = play;
        this.downCard = downCard;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent itself when attachToParent is true.
     * That path needs a non-null parent, or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_music_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in constructor argument order. A null result breaks out of the labeled block
     * with id holding the failed id. For example, a layout lacking play_card stops there, and play
     * and down_card are never searched.
     */
    @NonNull
    public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.bottom;
            MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.play_card;
            MaterialCardView playCard = ViewBindings.findChildViewById(rootView, id);
            if (playCard == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.down_card;
            MaterialCardView downCard = ViewBindings.findChildViewById(rootView, id);
            if (downCard == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; otherwise a
            // ClassCastException is thrown instead of a binding.
            return new ActivityMusicSearchBinding((CoordinatorLayout) rootView, toolbar, rv, bottom, progressBar, playCard, play, downCard);
        }
        // Builds the error text from the failed id's full resource name, appended to a prefix
        // decoded with seed 64.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
