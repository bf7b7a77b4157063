package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorvavo.app.R;

public final class ActivityMusicSearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialCardView bottom;

    @NonNull
    public final MaterialCardView downCard;

    @NonNull
    public final ImageView play;

    @NonNull
    public final MaterialCardView playCard;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final RecyclerView rv;

    private ActivityMusicSearchBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView bottom,
            @NonNull MaterialCardView downCard,
            @NonNull ImageView play,
            @NonNull MaterialCardView playCard,
            @NonNull LinearProgressIndicator progressBar,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.downCard = downCard;
        this.play = play;
        this.playCard = playCard;
        this.progressBar = progressBar;
        this.rv = rv;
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

    @NonNull
    public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_music_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom;
            MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.down_card;
            MaterialCardView downCard = ViewBindings.findChildViewById(rootView, id);
            if (downCard == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.play_card;
            MaterialCardView playCard = ViewBindings.findChildViewById(rootView, id);
            if (playCard == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new ActivityMusicSearchBinding((CoordinatorLayout) rootView,
                    bottom,
                    downCard,
                    play,
                    playCard,
                    progressBar,
                    rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 16).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
