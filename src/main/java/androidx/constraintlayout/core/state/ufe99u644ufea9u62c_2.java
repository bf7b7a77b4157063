package androidx.constraintlayout.core.state;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.SniffVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import codec.CodecInfo;
import codec.CodecSelector;

import items.MediaItemSet;

import media.BundleStorable;
import media.HeartRating;
import media.PercentageRating;
import app.dispatch.PlaybackState;
import media.Rating;
import media.StarRating;
import media.ThumbRating;

import util.Checks;
import util.DeviceInfo;

/**
 * Each instance serves one behaviour, chosen by the value passed in; compare and getInterpolation
 * ignore that value.
 */
public final class ufe99u644ufea9u62c_2 implements Interpolator, BundleStorable.Creator, CodecSelector.ScoreFunction, BaseAdapter.ViewBinder {
    // Selects which implementation the shared methods dispatch to.
    public final int فﻍﺥﻙ;

    public ufe99u644ufea9u62c_2(int i) {
        this.فﻍﺥﻙ = i;
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.ثيغه(f);
    }

    // Ranks software codecs first and the raw MTK audio decoder last before API 26.
    @Override
    public final int compare(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.PATTERN;
        String str = codecInfo.name;
        // The software-prefix test runs first, so the SDK check only affects other names: prefixed
        // names score 1, the exact raw MTK name scores -1 below SDK 26, and everything else scores
        // 0.
        return !str.startsWith("OMX.google") && !str.startsWith("c2.android")
                ? DeviceInfo.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }

    @Override
    public final BundleStorable fromBundle(Bundle bundle) {
        switch (this.فﻍﺥﻙ) {
            case 1:
                // Keys are "0" to "4", since Integer.toString(n, 36) of one digit is that digit.
                // Missing longs read as -9223372036854775807 and missing floats as -3.4028235E38f,
                // the negative of Float.MAX_VALUE.
                return new PlaybackState.StateInfo(bundle.getLong(Integer.toString(0, 36),
                        -9223372036854775807L), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                        bundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                        bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f),
                        bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
            case 2:
                {
                    // Key "0" holds the rating type: 0 heart, 1 percentage, 2 star, 3 thumb. Any
                    // other value, including -1 for a missing key, throws.
                    int i = bundle.getInt(Integer.toString(0, 36), -1);
                    BundleStorable rating;
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    throw new IllegalArgumentException(android.support.v4.media.ufeddu628u640u642_2.ﻝجﻭق("Unknown RatingType: ", i));
                                }
                                // The thumb type field must also hold 3, or the check fails. Field
                                // 1 says whether a value is set; unset yields the no-argument
                                // ThumbRating.
                                Checks.check(bundle.getInt(ThumbRating.keyForField(0), -1) == 3);
                                return bundle.getBoolean(ThumbRating.keyForField(1), false)
                                        ? new ThumbRating(bundle.getBoolean(ThumbRating.keyForField(2), false))
                                        : new ThumbRating();
                            }
                            rating = StarRating.CREATOR.fromBundle(bundle);
                        } else {
                            rating = PercentageRating.CREATOR.fromBundle(bundle);
                        }
                    } else {
                        rating = HeartRating.CREATOR.fromBundle(bundle);
                    }
                    return (Rating) rating;
                }
            default:
                {
                    // Missing arrays become empty ones, so the item never holds a null array. A
                    // missing count is -1, missing time and offset are 0, and a missing flag is
                    // false.
                    long time = bundle.getLong(MediaItemSet.Item.keyFor(0));
                    int count = bundle.getInt(MediaItemSet.Item.keyFor(1), -1);
                    // Every element must be a Uri, or toArray into a Uri[] throws
                    // ArrayStoreException.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(MediaItemSet.Item.keyFor(2));
                    int[] intArray = bundle.getIntArray(MediaItemSet.Item.keyFor(3));
                    long[] longArray = bundle.getLongArray(MediaItemSet.Item.keyFor(4));
                    long offset = bundle.getLong(MediaItemSet.Item.keyFor(5));
                    boolean flag = bundle.getBoolean(MediaItemSet.Item.keyFor(6));
                    return new MediaItemSet.Item(time, count,
                            intArray == null ? new int[0] : intArray,
                            parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                            longArray == null ? new long[0] : longArray, offset, flag);
                }
        }
    }

    @Override
    public final void bindView(View view, int i, Object obj) {
        switch (this.فﻍﺥﻙ) {
            case 5:
                {
                    // Value 5 binds nothing; every other value forwards to onVideoItemClick. In
                    // both cases obj must be a HashMap, or the cast throws.
                    HashMap map = (HashMap) obj;
                    return;
                }
            default:
                SniffVideoFragment.onVideoItemClick(view, (HashMap) obj, i);
                return;
        }
    }
}
