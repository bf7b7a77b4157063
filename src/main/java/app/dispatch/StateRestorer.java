/*
 * Groups several small strategies behind one class. It restores three ExoPlayer types from
 * bundles, chosen by variant, and formats slider labels as durations. It also ranks codecs by name
 * prefix, forwards item clicks to TaskActivity, and provides an iteration-finished event that does
 * nothing. Only fromBundle reads variant; the other methods behave the same for every instance.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lorvavo.app.TaskActivity;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.CompassServantView;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class StateRestorer implements Bundleable.Creator, ListenerSet.IterationFinishedEvent, LabelFormatter, BaseAdapter.ItemClickListener, CompassServantView.Callback {
    public final int variant;

    @Override
    public final void invoke(Object obj, FlagSet sink) {
        // Only the cast takes effect: a listener that is not an AnalyticsListener throws
        // ClassCastException, and the flag set is ignored.
        AnalyticsListener listener = (AnalyticsListener) obj;
    }

    @Override
    public final String format(float f) {
        // The (int) cast truncates toward zero, so 12.9 is formatted as 12.
        return Utils.formatDuration((int) f);
    }

    @Override
    public final String getFormattedValue(float f) {
        return format(f);
    }

    public final int rank(Object obj) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        // The match is case-sensitive: "OMX.google.x" ranks 1, while "omx.google.x" and "c2.x"
        // rank 0.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    public StateRestorer(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // Forwards the view, the row map and the position, in that order; the cast requires a
        // HashMap payload.
        TaskActivity.handleItemClick(view, (HashMap) obj, i);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Variant 1 restores RequestMetadata and variant 2 restores StarRating. Any other value,
        // including 0, restores a TrackSelectionOverride.
        switch (this.variant) {
            case 1:
                return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
            case 2:
                // Key "0" must hold type tag 2; a missing tag reads as -1 and fails
                // checkArgument. A value of -1 means unset; max defaults to 5.
                return StarRating.CREATOR.fromBundle(bundle);
            default:
                // A missing nested bundle or int array throws NullPointerException.
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
        }
    }
}
