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

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SwitchingCallbackAdapter implements Interpolator,
        ListenerSet.Event, Bundleable.Creator,
        BaseAdapter.Callback {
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
        // Kind 1 reported a processed seek, a callback Player.Listener no longer has; every other
        // kind reports the same fixed release-timeout error.
        switch (kind) {
            case 1:
                return;
            default:
                Player.Listener peListener = (Player.Listener) listener;
                ExoTimeoutException cause = new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE);
                ExoPlaybackException error = ExoPlaybackException.createForUnexpected(cause, PlaybackException.ERROR_CODE_TIMEOUT);
                peListener.onPlayerError(error);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.getInterpolator(Transition.OVERSHOOT, null).getInterpolation(f);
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

    // Same shape as MultiViewUpdateListener.Listener, which is not public.
    public final void onAnimationUpdate(ValueAnimator updatedAnimator, View view) {
        // The animator must animate float values, or this cast throws ClassCastException.
        view.setAlpha((float) updatedAnimator.getAnimatedValue());
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 4:
                return Timeline.Window.CREATOR.fromBundle(bundle);
            default:
                // The key is "0" (0 in base 36). A missing list gives an empty TrackGroupArray.
                return TrackGroupArray.CREATOR.fromBundle(bundle);
        }
    }

    public final Constructor loadFlacExtractorConstructor() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Any result of isAvailable other than Boolean.TRUE, including null, gives null. A missing
        // extension class throws ClassNotFoundException to the caller. The loaded class must be a
        // Extractor subclass with an (int) constructor.
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(Extractor.class).getConstructor(int.class)
                : null;
    }
}
