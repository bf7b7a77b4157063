/*
 * Carries a folder item and two ints as a listener event; invoking it passes them, in stored
 * order, to the receiver's setUidRange.
 */
package app.callback;

import com.google.android.exoplayer2.util.ListenerSet;

public final class IntPairDispatch implements ListenerSet.Event {
    public final EventReceiver.FolderItem target;
    public final int from;
    public final int to;

  @Override
    public final void invoke(Object home) {
        int first = from;
        int second = to;
        ((EventReceiver) home).setUidRange(target, first, second);
    }
    public IntPairDispatch(EventReceiver.FolderItem target, int from, int to) {
        this.target = target;
      this.from = from;
      this.to = to;
    }

}
