/*
 * A ListenerSet event that casts each listener it is invoked on to Host and hands it the stored
 * key and int through setValue.
 */
package app.callback;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * 回调具体的值
 */
final public class ValueSetter implements ListenerSet.Event {

    public final Host.Key action;
    public final int value;

    public ValueSetter(Host.Key action, MediaItem state, int value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final void invoke(Object target) {
        ((Host) target).setValue(action, value);
    }
}
