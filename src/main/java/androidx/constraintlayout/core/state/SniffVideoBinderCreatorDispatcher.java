/*
 * Combines an easing curve, a codec ranking, three ExoPlayer bundle creators and a list-row binder
 * in one class. kind, set once in the constructor, selects the creator in fromBundle and the
 * branch in bindView. getInterpolation and compare ignore kind.
 */
package androidx.constraintlayout.core.state;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.SniffVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Util;

public final class SniffVideoBinderCreatorDispatcher implements Interpolator, Bundleable.Creator, BaseAdapter.ViewBinder {
    // Selects which implementation the shared methods dispatch to.
    public final int kind;

    public SniffVideoBinderCreatorDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.getInterpolator(Transition.EASE_OUT, null).getInterpolation(f);
    }

    // Ranks software codecs first and the raw MTK audio decoder last before API 26.
    public final int compare(Object obj) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        String str = codecInfo.name;
        // Worked cases: "c2.android.mp3.decoder" scores 1. "OMX.MTK.AUDIO.DECODER.RAW" scores -1
        // below SDK 26 and 0 from 26 on. Any other name scores 0. A name with a software prefix
        // scores 1 before the MTK test is reached.
        return !str.startsWith("OMX.google") && !str.startsWith("c2.android")
                ? Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Kind 1 reads a live configuration and kind 2 a rating; any other kind reads an ad group.
        switch (this.kind) {
            case 1:
                return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            case 2:
                return Rating.CREATOR.fromBundle(bundle);
            default:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final void bindView(View view, int i, Object obj) {
        switch (this.kind) {
            // Kind 5 leaves the row's view untouched.
            case 5:
                {
                    HashMap map = (HashMap) obj;
                    return;
                }
            default:
                // Every other kind forwards to the fragment with the item cast to a HashMap and
                // the position moved to the last argument.
                SniffVideoFragment.onVideoItemClick(view, (HashMap) obj, i);
                return;
        }
    }
}
