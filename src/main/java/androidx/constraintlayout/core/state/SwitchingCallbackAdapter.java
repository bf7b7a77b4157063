package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.MultiViewUpdateListener;
import com.lorvavo.app.AtlasActivity;
import com.briberel.duck.base.BaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import errors.ErrorCause;

import extractor.ExtractorLoader;
import extractor.Request;

import app.dispatch.Extractor;
import app.dispatch.ParcelableList;
import app.dispatch.PlaybackState;
import player.PlayerError;
import app.dispatch.PlayerEventListener;
import app.dispatch.PlayerStateBundle;

import tracks.TrackGroup;
import tracks.TrackGroupArray;

import util.Assertions;
import util.MediaSource;

public final class SwitchingCallbackAdapter implements Interpolator,
        MediaSource.SourceListener, Extractor.Visitor,
        ExtractorLoader.Listener.Sink, MultiViewUpdateListener.Listener, BaseAdapter.Callback {
    // Selects which of the combined callbacks this instance performs.
    public final int kind;

    /**
     * The kind is fixed at construction and decides which branch every switch below takes.
     */
    public SwitchingCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 1 reports a processed seek; every other kind reports the same fixed PlayerError.
        switch (kind) {
            case 1:
                ((PlayerEventListener.Listener) listener).onSeekProcessed();
                return;
            default:
                PlayerEventListener.Listener peListener = (PlayerEventListener.Listener) listener;
                int typeId = ParcelableList.TYPE_ID;
                ErrorCause cause = new ErrorCause(1);
                PlayerError error = new PlayerError(2, cause, 1003);
                peListener.onPlayerError(error);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.ﺯﺵتﻝ(f);
    }

    @Override
    public final void applyToView(View view, int position, Object arg) {
        // Only kind 8 forwards the item; other kinds do nothing with the view.
        switch (kind) {
            case 8:
                AtlasActivity.handleItem(view, (HashMap) arg, position);
                return;
            default:
                HashMap dataListMain10 = (HashMap) arg;
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimator, View view) {
        // The animator must animate float values, or this cast throws ClassCastException.
        view.setAlpha((float) updatedAnimator.getAnimatedValue());
    }

    @Override
    public final Extractor fromBundle(Bundle bundle) {
        switch (kind) {
            case 4:
                // Keys come from keyFor(n), so the numbers must match the writing side. Missing
                // longs fall back to -9223372036854775807 (Long.MIN_VALUE + 1), and missing nested
                // bundles become null instead of failing.
                Bundle playbackBundle = bundle.getBundle(PlayerStateBundle.Builder.keyFor(1));
                PlayerStateBundle.Builder stateBundle = new PlayerStateBundle.Builder();
                stateBundle.setAll(PlayerStateBundle.Builder.DEFAULT_ARG, playbackBundle == null ? null : (PlaybackState) PlaybackState.CREATOR.fromBundle(playbackBundle),
                        null, bundle.getLong(PlayerStateBundle.Builder.keyFor(2), -9223372036854775807L),
                        bundle.getLong(PlayerStateBundle.Builder.keyFor(3), -9223372036854775807L),
                        bundle.getLong(PlayerStateBundle.Builder.keyFor(4), -9223372036854775807L),
                        bundle.getBoolean(PlayerStateBundle.Builder.keyFor(5), false),
                        bundle.getBoolean(PlayerStateBundle.Builder.keyFor(6), false),
                        bundle.getBundle(PlayerStateBundle.Builder.keyFor(7)) == null ? null : (PlaybackState.Position) PlaybackState.Position.CREATOR.fromBundle(bundle.getBundle(PlayerStateBundle.Builder.keyFor(7))),
                        bundle.getLong(PlayerStateBundle.Builder.keyFor(9), 0L),
                        bundle.getLong(PlayerStateBundle.Builder.keyFor(10), -9223372036854775807L),
                        bundle.getInt(PlayerStateBundle.Builder.keyFor(11), 0),
                        bundle.getInt(PlayerStateBundle.Builder.keyFor(12), 0),
                        bundle.getLong(PlayerStateBundle.Builder.keyFor(13), 0L));
                // The flag under key 8 is not part of setAll and is assigned separately.
                stateBundle.enabled = bundle.getBoolean(PlayerStateBundle.Builder.keyFor(8), false);
                return stateBundle;
            default:
                TrackGroupArray player = TrackGroupArray.EMPTY;
                // The key is "0" (0 in base 36). A missing list gives an empty TrackGroupArray.
                ArrayList trackGroups = bundle.getParcelableArrayList(Integer.toString(0, 36));
                return trackGroups == null ? new TrackGroupArray() : new TrackGroupArray((TrackGroup[])
                        Assertions.fromBundleList(TrackGroup.CREATOR, trackGroups).toArray(new TrackGroup[0]));
        }
    }

    @Override
    public final Constructor loadFlacExtractorConstructor() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] types = ExtractorLoader.supportedTypes;
        // Any result of isAvailable other than Boolean.TRUE, including null, gives null. A missing
        // extension class throws ClassNotFoundException to the caller. The loaded class must be a
        // Request subclass with an (int) constructor.
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(Request.class).getConstructor(int.class)
                : null;
    }
}
