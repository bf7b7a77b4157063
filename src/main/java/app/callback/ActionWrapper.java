/*
 * Wraps a Host.Key as a ListenerSet event; kind 0 only casts the listener to Host, and every other
 * kind passes the key to handleAction.
 */
package app.callback;

import com.google.android.exoplayer2.util.ListenerSet;

final public class ActionWrapper implements ListenerSet.Event {

    public final int kind;

    public final Host.Key action;

    public ActionWrapper(Host.Key action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void invoke(Object target) {
        switch (kind) {
            case 0: {
                // only checks the target type
                Host host = (Host) target;
            }
            break;
            // Any kind except 0 lands here, including negative values.
            default:
                ((Host) target).handleAction(action);
                break;
        }
    }
}
