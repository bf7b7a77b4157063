package app.callback;

import app.dispatch.PlaybackState;
import app.util.Actions;

/**
 * 回调具体的值
 */
final public class ValueSetter implements Actions.Action {

    public final Host.Key action;
    public final int value;

    public ValueSetter(Host.Key action, PlaybackState state, int value) {
        this.action = action;
        this.value = value;
    }

    /**
     * The target must be a Host; only the stored action and value are passed to setValue.
     */
    @Override
    public final void invoke(Object target) {
        ((Host) target).setValue(action, value);
    }
}
