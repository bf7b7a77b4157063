/*
 * Holds a folder item, an index and two long bounds, so that a listener set can later forward them
 * to each receiver's loadRange call.
 */
package app.callback;

import com.google.android.exoplayer2.util.ListenerSet;

public final class LongRangeDispatch implements ListenerSet.Event {
    public final EventReceiver.FolderItem target;
    public final int index;
    public final long start;
    public final long end;

  /**
   * The receiver must be an EventReceiver; otherwise the cast throws ClassCastException.
   */
  @Override
    public final void invoke(Object home) {
        EventReceiver.FolderItem session = target;

        int index = this.index;
        long start = this.start;
        long end = this.end;
          ((EventReceiver) home).loadRange(session, index, start, end);
    }

    public LongRangeDispatch(EventReceiver.FolderItem target, int index, long start, long end) {
        this.target = target;
      this.index = index;
      this.start = start;
        this.end = end;
    }
}
