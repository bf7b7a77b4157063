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

import label.Provider;

import media.DefaultTrackGroup;
import media.MediaPeriodFactory;

import app.dispatch.Extractor;
import app.dispatch.PlaybackState;
import app.dispatch.PlayerEventListener;
import player.TrackSelection;

import schedule.ItemSchedule;

import tracks.TrackGroup;

import util.Checks;
import util.MediaSource;

public final class PlaybackStateAdapter implements Interpolator, MediaSource.SourceListener,
        Extractor.Visitor, MediaPeriodFactory.Callback, MultiViewUpdateListener.Listener, Provider, BaseAdapter.Callback {
    // Selects which of the combined callbacks this instance performs.
    public final int kind;

    public PlaybackStateAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float f) {
        // Every kind uses this same interpolation.
        return Transition.فمضﺝ(f);
    }

    /**
     * Every kind reports the first rendered frame.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlayerEventListener.Listener) listener).onRenderedFirstFrame();
    }

    @Override
    public final void applyToView(View view, int position, Object arg) {
        // Only kind 11 forwards the item; other kinds ignore the click.
        switch (kind) {
            case 11:
                SniffImageFragment.onImageItemClick(view, (HashMap) arg, position);
                return;
            default:
                HashMap dataListMain1 = (HashMap) arg;
        }
    }

    @Override
    public final String formatLabel(float f) {
        // Kinds 8 and 9 have their own label formats; every other kind uses the word-board format.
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
    public final MediaPeriodFactory createDefault() {
        return new DefaultTrackGroup();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimator, View view) {
        // The animator must animate float values, or this cast throws ClassCastException.
        view.setAlpha((float) updatedAnimator.getAnimatedValue());
    }

    @Override
    public final Extractor fromBundle(Bundle bundle) {
        switch (kind) {
            // Keys are the base-36 strings "0" to "4". The position must be non-negative and
            // defaults to 0. The duration is either non-negative or Long.MIN_VALUE, which is the
            // value when the key is missing.
            case 2:
                PlaybackState.Defaults.Builder builder = new PlaybackState.Defaults.Builder();
                PlaybackStateAdapter element = PlaybackState.Defaults.DEFAULT;
                long ms = bundle.getLong(Integer.toString(0, 36), 0L);
                boolean all = ms >= 0;
                Checks.check(all);
                builder.positionMs = ms;
                ms = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                all = ms == Long.MIN_VALUE || ms >= 0;
                Checks.check(all);
                builder.durationMs = ms;
                builder.playing = bundle.getBoolean(Integer.toString(2, 36), false);
                builder.ended = bundle.getBoolean(Integer.toString(3, 36), false);
                builder.buffering = bundle.getBoolean(Integer.toString(4, 36), false);
                return new PlaybackState.Snapshot(builder);
            case 4:
                TrackBundleCreator trackBundleCreator = TrackGroup.CREATOR;
                Bundle bundle2 = bundle.getBundle(Integer.toString(0, 36));
                // This forces a NullPointerException here when the track group bundle is missing,
                // before it is parsed.
                bundle2.getClass();
                TrackGroup trackGroup = (TrackGroup) trackBundleCreator.fromBundle(bundle2);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                // The track group is read first because missing arrays are sized to its length and
                // default to all zeros or all false.
                if (intArray == null) {
                    intArray = new int[trackGroup.length];
                }
                boolean[] booleanArray = bundle.getBooleanArray(Integer.toString(3, 36));
                if (booleanArray == null) {
                    booleanArray = new boolean[trackGroup.length];
                }
                return new TrackSelection.Fixed(trackGroup, bundle.getBoolean(Integer.toString(4, 36), false), intArray, booleanArray);
            default:
                ItemSchedule defaultSchedule = ItemSchedule.DEFAULT;
                ArrayList itemBundles = bundle.getParcelableArrayList(Integer.toString(1, 36));
                ItemSchedule.Item[] items;
                // A missing list gives no items. Each list element must be a Bundle.
                if (itemBundles == null) {
                    items = new ItemSchedule.Item[0];
                } else {
                    items = new ItemSchedule.Item[itemBundles.size()];
                    for (int index = 0; index < itemBundles.size(); index++) {
                        items[index] = (ItemSchedule.Item) ItemSchedule.Item.CREATOR.fromBundle((Bundle) itemBundles.get(index));
                    }
                }
                long playbackPosition = bundle.getLong(Integer.toString(2, 36), 0L);
                // A missing duration gives -9223372036854775807 (Long.MIN_VALUE + 1), and a
                // missing count gives 0.
                long durationMs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                int count = bundle.getInt(Integer.toString(4, 36));
                return new ItemSchedule(items, playbackPosition, durationMs, count);
        }
    }
}
