/*
 * Gathers several single-method callbacks in one class, with the int kind fixed at construction
 * picking the behaviour where a method has more than one. fromBundle maps kind to an ExoPlayer
 * creator, and get turns kind into a codec thread name. The image loader, slider label, animation
 * frame and interpolator ignore kind. The object keeps no other state, so one instance can be
 * handed out as any of its interfaces.
 */
package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;

import com.google.android.material.internal.ViewAnimationFrameContract;
import com.briberel.duck.activity.PictureWaterActivity;
import com.briberel.duck.hide.chiguawang.CgwDetailActivity;
import com.briberel.duck.widget.xrichtext.ImageLoader;

import java.util.ArrayList;


import com.google.android.material.slider.LabelFormatter;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Timeline;

import androidx.core.util.Supplier;

import com.google.android.exoplayer2.source.TrackGroup;

public final class BundleableCreatorDispatcher implements Interpolator, Bundleable.Creator, ViewAnimationFrameContract.ViewAnimationFrameListener, LabelFormatter, ImageLoader, Supplier {
    // Selects which implementation the shared methods dispatch to.
    public final int kind;

    public BundleableCreatorDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds 1 and 3 have their own creators; every other kind, 2 included, falls through to
        // TrackGroup.
        switch (this.kind) {
            case 1:
                return HeartRating.CREATOR.fromBundle(bundle);
            case 3:
                // Defaults: index 0, duration -9223372036854775807, offset 0.
                return Timeline.Period.CREATOR.fromBundle(bundle);
            default:
                // An absent list yields an empty group. A missing id becomes "".
                return TrackGroup.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final Bitmap load(String str) {
        return CgwDetailActivity.downloadImage(str);
    }

    @Override
    public final void applyAnimationFrame(ValueAnimator valueAnimator, View view) {
        // The animator must produce Float values, or the cast throws ClassCastException; the value
        // becomes the vertical offset in pixels.
        view.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }

    @Override
    public final String getFormattedValue(float f) {
        return PictureWaterActivity.formatSeekbarLabel2(f);
    }

    @Override
    public final Object get() {
        int trackType = this.kind;
        // Kind 2 gives "ExoPlayer:MediaCodecQueueingThread:Video" and kind 7 gives
        // "ExoPlayer:MediaCodecQueueingThread:Unknown(7)". The thread comes back unstarted, so the
        // caller must start it before asking for its looper.
        return new HandlerThread("ExoPlayer:MediaCodecQueueingThread:"
                + (trackType == 1 ? "Audio" : trackType == 2 ? "Video" : "Unknown(" + trackType + ")"));
    }

    @Override
    public final float getInterpolation(float f) {
        // Uses the same BOUNCE curve whatever kind is.
        return Transition.getInterpolator(Transition.BOUNCE, null).getInterpolation(f);
    }
}
