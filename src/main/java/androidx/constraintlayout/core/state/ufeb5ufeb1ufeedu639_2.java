package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.ufeafu643u639u636_2;
import com.briberel.duck.activity.LedActivity;
import com.briberel.duck.activity.PictureColorMakeActivity;
import com.briberel.duck.activity.PictureTextActivity;
import com.briberel.duck.activity.RandomActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.widget.LuckPanLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import events.Callbacks;
import events.WindowCallbackHost;

import app.dispatch.Extractor;
import extractor.ExtractorLoader;

import labels.LabelFormatter;

import media.BundleStorable;
import app.dispatch.PlaybackState;
import media.Timeline;

import scheduling.Scheduler;

import util.Request;

import video.ColorParams;

/**
 * The value chooses the fromBundle and formatValue branches. Every other method ignores it.
 */
public final class ufeb5ufeb1ufeedu639_2 implements Interpolator, BundleStorable.Creator, Request, Callbacks.Consumer, ExtractorLoader.Hooks.Listener, Scheduler.Task, ufeafu643u639u636_2.ufeddu628u640u642_2, LabelFormatter, LuckPanLayout.Callback, BaseAdapter.ViewBinder {
    // Selects which implementation the shared methods dispatch to.
    public final int فﻍﺥﻙ;

    public ufeb5ufeb1ufeedu639_2(int i) {
        this.فﻍﺥﻙ = i;
    }

    @Override
    public final void accept(Object obj) {
        ((WindowCallbackHost.WindowCallbackHostHolder) obj).release();
    }

    @Override
    public final BundleStorable fromBundle(Bundle bundle) {
        switch (this.فﻍﺥﻙ) {
            case 1:
                {
                    ufeb5ufeb1ufeedu639_2 creator = PlaybackState.CREATOR;
                    // Keys are "0" to "4". Each absent nested bundle falls back to its DEFAULT or
                    // EMPTY constant, so only the third constructor argument, always null here,
                    // can be null.
                    String string = bundle.getString(Integer.toString(0, 36), "");
                    Bundle stateInfoBundle = bundle.getBundle(Integer.toString(1, 36));
                    PlaybackState.StateInfo stateInfo = stateInfoBundle == null
                            ? PlaybackState.StateInfo.DEFAULT
                            : (PlaybackState.StateInfo) PlaybackState.StateInfo.CREATOR.fromBundle(stateInfoBundle);
                    Bundle timelineBundle = bundle.getBundle(Integer.toString(2, 36));
                    Timeline timeline = timelineBundle == null ? Timeline.EMPTY
                            : (Timeline) Timeline.CREATOR.fromBundle(timelineBundle);
                    Bundle metadataBundle = bundle.getBundle(Integer.toString(3, 36));
                    PlaybackState.Metadata metadata = metadataBundle == null
                            ? PlaybackState.Metadata.EMPTY
                            : (PlaybackState.Metadata) PlaybackState.Options.CREATOR.fromBundle(metadataBundle);
                    Bundle sourceBundle = bundle.getBundle(Integer.toString(4, 36));
                    PlaybackState.Source source = sourceBundle == null
                            ? PlaybackState.Source.EMPTY
                            : (PlaybackState.Source) PlaybackState.Source.CREATOR.fromBundle(sourceBundle);
                    return new PlaybackState(string, metadata, null, stateInfo, timeline, source);
                }
            default:
                {
                    Object creator = ColorParams.CREATOR;
                    // Missing ints read as -1. The byte array is null when key "3" is absent. The
                    // constructor takes the byte array second, before the secondary and tertiary
                    // values.
                    int primary = bundle.getInt(Integer.toString(0, 36), -1);
                    int secondary = bundle.getInt(Integer.toString(1, 36), -1);
                    int tertiary = bundle.getInt(Integer.toString(2, 36), -1);
                    byte[] byteArray = bundle.getByteArray(Integer.toString(3, 36));
                    return new ColorParams(primary, byteArray, secondary, tertiary);
                }
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void bindView(View view, int i, Object obj) {
        HashMap hashMap = (HashMap) obj;
    }

    @Override
    public final boolean shouldSkip(int i, int i2, int i3, int i4, int i5) {
        // This always returns false, so no call is ever skipped.
        return false;
    }

    @Override
    public final void ﺵﺱﻭع(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float, or the cast throws.
        view.setTranslationX((Float) valueAnimator.getAnimatedValue());
    }

    @Override
    public final String formatValue(float f) {
        switch (this.فﻍﺥﻙ) {
            // Values 10, 12 and 13 pick their own formatter; every other value falls back to
            // RandomActivity.
            case 10:
                return LedActivity.toSizeLabel(f);
            case 12:
                return PictureColorMakeActivity.formatLabel(f);
            case 13:
                return PictureTextActivity.formatLabel(f);
            default:
                return RandomActivity.formatSeekValue(f);
        }
    }

    @Override
    public final Constructor loadExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = ExtractorLoader.EXTRACTOR_ORDER;
        // The class is loaded by name at call time. A missing class throws ClassNotFoundException,
        // a class without a public no-argument constructor throws NoSuchMethodException, and a
        // non-Extractor class makes asSubclass throw ClassCastException.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(Extractor.class).getConstructor();
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.ﻝجﻭق(f);
    }
}
