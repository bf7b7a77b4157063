/*
 * Event that routes one int value to either sort handling or view handling on the receiver, chosen
 * by mode.
 */
package app.callback;

import com.google.android.exoplayer2.util.ListenerSet;

public final class SwitchInvoker implements ListenerSet.Event {
    public final EventReceiver.FolderItem target;
    public final int value;
    public final int mode;

    @Override
    public final void invoke(Object home) {
        // Only mode 0 sorts; any other mode, for example 1 or -1, calls applyView with the same
        // value.
        switch (mode) {
            case 0: {
                ((EventReceiver) home).applySort(target, value);
                break;
            }
            default: {
                ((EventReceiver) home).applyView(target, value);
            }
        }
    }

    public SwitchInvoker(EventReceiver.FolderItem target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }
}
