/*
 * Collects one-method callbacks for ExoPlayer, Material sliders, animations and list binders in a
 * single class. Only fromBundle and getFormattedValue branch on kind, which is set once in the
 * constructor. The remaining methods act the same for every kind, and several of them are empty or
 * return a constant.
 */
package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.ViewAnimationFrameContract;
import com.briberel.duck.activity.LedActivity;
import com.briberel.duck.activity.PictureColorMakeActivity;
import com.briberel.duck.activity.PictureTextActivity;
import com.briberel.duck.activity.RandomActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.widget.LuckPanLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.video.ColorInfo;

import com.google.android.material.slider.LabelFormatter;


public final class ToolSliderLabelCallbackHub implements Interpolator, Bundleable.Creator, DrmSessionManager.DrmSessionReference, Consumer, Id3Decoder.FramePredicate, ViewAnimationFrameContract.ViewAnimationFrameListener, LabelFormatter, LuckPanLayout.Callback, BaseAdapter.ViewBinder {
    // Selects which implementation the shared methods dispatch to.
    public final int kind;

    public ToolSliderLabelCallbackHub(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionManager.DrmSessionReference) obj).release();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Kind 1 reads a MediaItem; every other kind reads a ColorInfo.
        switch (this.kind) {
            case 1:
                // Keys are "0" to "4". Each absent nested bundle falls back to its DEFAULT or
                // EMPTY constant.
                return MediaItem.CREATOR.fromBundle(bundle);
            default:
                // Missing ints read as -1. The byte array is null when key "3" is absent.
                return ColorInfo.CREATOR.fromBundle(bundle);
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
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Rejects every ID3 frame, whatever its version and id bytes.
        return false;
    }

    @Override
    public final void applyAnimationFrame(ValueAnimator valueAnimator, View view) {
        // The animator must produce Float values; the value becomes the horizontal offset in
        // pixels.
        view.setTranslationX((Float) valueAnimator.getAnimatedValue());
    }

    @Override
    public final String getFormattedValue(float f) {
        // Kinds 10, 12 and 13 each use their own screen's formatter. Any other kind, such as 11,
        // uses the random screen's seek formatter.
        switch (this.kind) {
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

    public final Constructor loadExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Loads the MIDI extractor by name at run time. This throws ClassNotFoundException if the
        // class is not on the classpath, and ClassCastException from asSubclass if it is not an
        // Extractor. It throws NoSuchMethodException if the class lacks a public no-argument
        // constructor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(Extractor.class).getConstructor();
    }

    @Override
    public final float getInterpolation(float f) {
        // Uses the LINEAR curve for every kind.
        return Transition.getInterpolator(Transition.LINEAR, null).getInterpolation(f);
    }
}
