package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;

import com.google.android.material.internal.ufeafu643u639u636_2;
import com.briberel.duck.activity.PictureWaterActivity;
import com.briberel.duck.hide.chiguawang.CgwDetailActivity;
import com.briberel.duck.widget.xrichtext.ImageLoader;

import java.util.ArrayList;

import codec.ThreadNames;

import collect.FixedList;
import collect.ListSupport;
import collect.Lists;

import items.MediaItemSet;

import labels.LabelFormatter;

import media.BundleStorable;
import media.HeartRating;
import media.MediaItem;
import media.Periods;

import supply.Supplier;

import tracks.TrackGroup;

import util.BundleLists;
import util.Checks;

/**
 * The value chooses the fromBundle branch and numbers the thread from get. The other methods
 * ignore it.
 */
public final class ufeafufeb5u62aufedd_2 implements Interpolator, BundleStorable.Creator, ufeafu643u639u636_2.ufeddu628u640u642_2, LabelFormatter, ImageLoader, Supplier {
    // Selects which implementation the shared methods dispatch to.
    public final int فﻍﺥﻙ;

    public ufeafufeb5u62aufedd_2(int i) {
        this.فﻍﺥﻙ = i;
    }

    @Override
    public final BundleStorable fromBundle(Bundle bundle) {
        switch (this.فﻍﺥﻙ) {
            case 1:
                // A heart bundle must hold type 0 at key "0", or the check fails. Key "1" says
                // whether a value is set; unset gives the no-argument HeartRating.
                Checks.check(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                return bundle.getBoolean(Integer.toString(1, 36), false)
                        ? new HeartRating(bundle.getBoolean(Integer.toString(2, 36), false))
                        : new HeartRating();
            case 3:
                {
                    // Defaults: index 0, duration -9223372036854775807, offset 0. If the nested
                    // bundle at "4" is absent, the item set is MediaItemSet.EMPTY. The period's
                    // first two arguments are always null here.
                    int index = bundle.getInt(Integer.toString(0, 36), 0);
                    long duration = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                    long offset = bundle.getLong(Integer.toString(2, 36), 0L);
                    boolean flag = bundle.getBoolean(Integer.toString(3, 36));
                    Bundle itemSetBundle = bundle.getBundle(Integer.toString(4, 36));
                    MediaItemSet itemSet = itemSetBundle != null
                            ? (MediaItemSet) MediaItemSet.CREATOR.fromBundle(itemSetBundle)
                            : MediaItemSet.EMPTY;
                    Periods.Period period = new Periods.Period();
                    period.set(null, null, index, duration, offset, itemSet, flag);
                    return period;
                }
            default:
                {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    FixedList items;
                    // An absent list yields Lists.EMPTY, so TrackGroup gets a zero-length array,
                    // never null. A missing id becomes "".
                    if (parcelableArrayList == null) {
                        ListSupport.Cursor cursor = ListSupport.EMPTY_CURSOR;
                        items = Lists.EMPTY;
                    } else {
                        items = BundleLists.createList(MediaItem.CREATOR, parcelableArrayList);
                    }
                    String str = bundle.getString(Integer.toString(1, 36), "");
                    return new TrackGroup(str, (MediaItem[]) items.toArray(new MediaItem[0]));
                }
        }
    }

    @Override
    public final Bitmap load(String str) {
        return CgwDetailActivity.downloadImage(str);
    }

    @Override
    public final void ﺵﺱﻭع(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float, or the cast throws.
        view.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }

    @Override
    public final String formatValue(float f) {
        return PictureWaterActivity.formatSeekbarLabel2(f);
    }

    @Override
    public final Object get() {
        // Every call builds a new HandlerThread that is not started, named from the prefix and the
        // dispatch value.
        return new HandlerThread(ThreadNames.build(this.فﻍﺥﻙ, "ExoPlayer:MediaCodecQueueingThread:"));
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.ﻝبـق(f);
    }
}
