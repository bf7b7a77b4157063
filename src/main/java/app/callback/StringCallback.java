/*
 * Event that passes a folder item and a string to the receiver's setFolderRep when the listener
 * set invokes it.
 */
package app.callback;

import com.google.android.exoplayer2.util.ListenerSet;

public final class StringCallback implements ListenerSet.Event {
    public final EventReceiver.FolderItem target;
    public final String text;

    /**
     * The cast fails if the listener is not an EventReceiver.
     */
    @Override
    public final void invoke(Object home) {
        String arg = text;
          ((EventReceiver) home).setFolderRep(target, arg);
    }

    // The two long values are accepted but not kept.
    public StringCallback(EventReceiver.FolderItem target, String text, long timestamp, long mId) {
        this.target = target;
        this.text = text;
    }
}
