/*
 * A ListenerSet event that casts each listener it is invoked on to Host and hands it the stored
 * key and boolean through setFlag.
 */
package app.callback;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * 布尔值赋值
 */
final public class FlagSetter implements ListenerSet.Event {

    public final Host.Key action;

    public final boolean flag;

    public FlagSetter(Host.Key action, boolean flag) {
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object target) {
        ((Host) target).setFlag(action, flag);
    }
}
