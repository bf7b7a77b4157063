/*
 * Runs one of four deferred actions, picked by tag, using up to three arguments stored at
 * construction and cast inside run() to the types that branch needs. Tag 0 reports discarded
 * upstream media data, tag 1 passes a DRM session error to a listener, tag 2 adds a row to an
 * activity's adapter, and any other tag delivers an image result through XRichText.ImageTask.
 * Mismatched arguments fail only when run() casts them, not when the runner is built.
 */
package app.dispatch;

import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasCallback;
import com.lorvavo.utils.UrlEncoder;
import com.briberel.duck.widget.xrichtext.XRichText;

import java.util.HashMap;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class ActionRunner implements Runnable {

    public final int tag;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunner(Object a, Object b, Object c, int tag) {
        this.first = a;
        this.second = b;
        this.third = c;
        this.tag = tag;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (tag) {
            case 0: {
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) first;
                MediaLoadData loadData = (MediaLoadData) second;
                // The event keeps the dispatcher's own window index but is attributed to the
                // period id held in third.
                MediaSource.MediaPeriodId periodKey = (MediaSource.MediaPeriodId) third;
                // The load data is delivered from the thread that runs this task, not where the
                // task was created.
                dispatcher.withParameters(dispatcher.windowIndex, periodKey).upstreamDiscarded(loadData);
                break;
            }
            case 1: {
                // The window index and period id come from the dispatcher in first, so the error
                // is reported against that dispatcher's period.
                DrmSessionEventListener.EventDispatcher holder = (DrmSessionEventListener.EventDispatcher) first;
                DrmSessionEventListener host = (DrmSessionEventListener) second;
                Exception e = (Exception) third;
                host.onDrmSessionManagerError(holder.windowIndex, holder.mediaPeriodId, e);
                break;
            }
            case 2: {
                AtlasCallback callback = (AtlasCallback) first;
                String s = (String) second;
                String[] parts = (String[]) third;
                // Any failure while building or adding the row, such as parts holding fewer than
                // two elements or s being null, is caught and only printed.
                try {
                    HashMap map = new HashMap<>();
                    // The first entry is the URL-encoded result of a decoded prefix joined to s
                    // with every occurrence of a decoded text removed; the next two entries take
                    // parts[0] and parts[1] unchanged.
                    map.put(AtlasCallback.decode("687f66"),
                            UrlEncoder.encode(AtlasCallback.decode("7564787c")
                                    + s.replace(AtlasCallback.decode("41"), "")));
                    map.put(AtlasCallback.decode("6975716d"), parts[0]);
                    map.put(AtlasCallback.decode("6e626b67"), parts[1]);
                    AtlasActivity.getAdapter(callback.owner.this$0).addData(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                XRichText.ImageTask.deliver((XRichText.ImageTask) first,
                        (XRichText.ImageHolder) second, (XRichText.ImageCallback) third);
                break;
        }
    }
}
