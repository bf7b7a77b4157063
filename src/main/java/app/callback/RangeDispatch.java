package app.callback;

import app.dispatch.PlayerEventListener;

import app.state.Actions;

public final class RangeDispatch implements Actions.Task {
    public final EventReceiver.FolderItem session;
    public final int index;
    public final PlayerEventListener.Range first;
    public final PlayerEventListener.Range second;

  @Override
    public final void invoke(Object home) {
        EventReceiver.FolderItem session = this.session;
        int index = this.index;
        PlayerEventListener.Range first = this.first;
        PlayerEventListener.Range second = this.second;
          ((EventReceiver) home).loadPage(index, first, second, session);
    }

    /**
     * The constructor takes session last. invoke passes index, first, second, session in the same
     * order to loadPage.
     */
    public RangeDispatch(int index, PlayerEventListener.Range first, PlayerEventListener.Range second, EventReceiver.FolderItem session) {
        this.session = session;
      this.index = index;
      this.first = first;
      this.second = second;
    }
}
