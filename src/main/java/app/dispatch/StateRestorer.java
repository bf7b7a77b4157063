package app.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lorvavo.app.TaskActivity;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.CompassServantView;

import com.lorvavo.utils.BodyConverter;
import app.codec.CodecInfo;
import app.collect.Views;
import app.media.Bundled;
import app.dispatch.Listener;
import app.selection.Selector;
import app.support.Holder;
import app.track.TrackItem;
import app.util.Checks;
import app.util.Functions;
import app.util.Sink;

import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * variant only selects the createFromBundle branch; the other methods ignore it.
 */
public final class StateRestorer implements Extractor.Creator, Functions.Loader, BodyConverter.Formatter, Selector.Rank, BaseAdapter.ItemClickListener, CompassServantView.Callback, Holder {
    public final int variant;

    @Override
    public final void load(Object obj, Sink sink) {
        Listener listener = (Listener) obj;
    }

    @Override
    public final String format(float f) {
        // The cast truncates toward zero, so 59.9 formats as 59.
        return Utils.formatDuration((int) f);
    }

    @Override
    public final int rank(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = BodyConverter.PATTERN;
        // Codecs whose name starts with "OMX.google" rank 1, all others 0.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    public StateRestorer(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        TaskActivity.handleItemClick(view, (HashMap) obj, i);
    }

    @Override
    public final Extractor createFromBundle(Bundle bundle) {
        boolean matches = true;
        switch (this.variant) {
            case 1:
                {
                    MediaEntry.RequestInfo.Builder builder = new MediaEntry.RequestInfo.Builder();
                    MediaEntry.RequestInfo defaultInfo = MediaEntry.RequestInfo.DEFAULT;
                    // Keys are field indices in base 36, so 0, 1 and 2 become "0", "1" and "2".
                    builder.uri = (Uri) bundle.getParcelable(Integer.toString(0, 36));
                    builder.query = bundle.getString(Integer.toString(1, 36));
                    bundle.getBundle(Integer.toString(2, 36));
                    return new MediaEntry.RequestInfo(builder);
                }
            case 2:
                {
                    // Key "0" must hold type tag 2; a missing tag reads as -1 and fails
                    // checkArgument.
                    if (bundle.getInt(Integer.toString(0, 36), -1) != 2) {
                        matches = false;
                    }
                    Checks.checkArgument(matches);
                    int max = bundle.getInt(Integer.toString(1, 36), 5);
                    // A value of -1 means unset and builds the max-only Ratio; max defaults to 5.
                    float value = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                    return value == -1.0f ? new Ratio(max) : new Ratio(value, max);
                }
            default:
                {
                    Bundle bundle2 = bundle.getBundle(Integer.toString(0, 36));
                    // A missing nested bundle or int array throws NullPointerException here.
                    bundle2.getClass();
                    Bundled fromBundle = (Bundled) Bundled.CREATOR.createFromBundle(bundle2);
                    int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                    intArray.getClass();
                    // An empty array maps to the shared empty list; otherwise the slice spans the
                    // whole array.
                    return new TrackItem(fromBundle, intArray.length == 0 ? Collections.emptyList() : new Views.Slice(0, intArray.length, intArray));
                }
        }
    }
}
