package app.callback;

import com.google.android.exoplayer2.Player;

/**
 * Receiver of folder/list events dispatched through a ListenerSet: each event names the folder
 * item it is about.
 */
public interface EventReceiver {

    /** The item an event is about. */
    final class FolderItem {
    }

    void selectItem(FolderItem item, int position);

    void setUidRange(FolderItem item, int from, int to);

    void loadRange(FolderItem item, int index, long start, long end);

    void loadPage(int index, Player.PositionInfo first, Player.PositionInfo second, FolderItem item);

    void applySort(FolderItem item, int value);

    void applyView(FolderItem item, int value);

    void setFolderRep(FolderItem item, String rep);

    void applyVip(FolderItem item, Object vipStatus);
}
