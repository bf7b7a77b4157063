/*
 * Bundles several unrelated callbacks in one class, and the constructor's kind picks the behaviour
 * wherever a method switches on it. Interpolation, the first-frame notice, load-control supply and
 * the alpha update ignore kind, while label formatting, item handling and bundle restoring branch
 * on it. Because kind is final, an instance keeps one branch for its whole life.
 */
package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.MultiViewUpdateListener;
import com.briberel.duck.activity.LedActivity;
import com.briberel.duck.activity.PictureColorMakeActivity;
import com.briberel.duck.activity.WordBoardActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.SniffImageFragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.slider.LabelFormatter;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.base.Supplier;


public final class PlaybackStateAdapter implements Interpolator, ListenerSet.Event,
        Bundleable.Creator, Supplier, LabelFormatter, BaseAdapter.Callback {
    // Selects which of the combined callbacks this instance performs.
    public final int kind;

    /**
     * Any int is accepted without checks, and an unlisted kind simply takes each switch's default
     * branch.
     */
    public PlaybackStateAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float f) {
        // Looks up the anticipate curve on every call and delegates to it.
        return Transition.getInterpolator(Transition.ANTICIPATE, null).getInterpolation(f);
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    @Override
    public final void applyToView(View view, int position, Object arg) {
        // Only kind 11 forwards the item, but both branches cast arg to HashMap, so a non-map arg
        // throws ClassCastException under any kind.
        switch (kind) {
            case 11:
                SniffImageFragment.onImageItemClick(view, (HashMap) arg, position);
                return;
            default:
                HashMap dataListMain1 = (HashMap) arg;
        }
    }

    @Override
    public final String getFormattedValue(float f) {
        // For example, kind 2 is unlisted here, so it falls to the word-board format.
        switch (kind) {
            case 8:
                return LedActivity.toSpeedLabel(f);
            case 9:
                return PictureColorMakeActivity.toProgressLabel(f);
            default:
                return WordBoardActivity.formatFloat(f);
        }
    }

    @Override
    public final LoadControl get() {
        // Each call builds a fresh DefaultLoadControl, so callers never share one.
        return new DefaultLoadControl();
    }

    // Same shape as MultiViewUpdateListener.Listener, which is not public.
    public final void onAnimationUpdate(ValueAnimator updatedAnimator, View view) {
        // The float cast needs Float animated values, as from ValueAnimator.ofFloat; an int
        // animator fails here.
        view.setAlpha((float) updatedAnimator.getAnimatedValue());
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // For example, kind 8 is not listed here, so it restores an AdPlaybackState.
        switch (kind) {
            case 2:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 4:
                return Tracks.Group.CREATOR.fromBundle(bundle);
            default:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
        }
    }
}
