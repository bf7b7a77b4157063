/*
 * Packages a folder item, an index and two player position snapshots as a listener event that
 * calls the receiver's loadPage.
 */
package app.callback;

import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.util.ListenerSet;

public final class RangeDispatch implements ListenerSet.Event {
    public final EventReceiver.FolderItem session;
    public final int index;
    public final Player.PositionInfo first;
    public final Player.PositionInfo second;

  @Override
    public final void invoke(Object home) {
        EventReceiver.FolderItem session = this.session;
        int index = this.index;
        Player.PositionInfo first = this.first;
        Player.PositionInfo second = this.second;
          ((EventReceiver) home).loadPage(index, first, second, session);
    }

    /**
     * The constructor takes its arguments in loadPage's order, with the session last, not in the
     * order the fields are declared.
     */
    public RangeDispatch(int index, Player.PositionInfo first, Player.PositionInfo second, EventReceiver.FolderItem session) {
        this.session = session;
      this.index = index;
      this.first = first;
      this.second = second;
    }
}
