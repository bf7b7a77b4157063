package app.dispatch;

import app.function.Function;
import app.playback.DefaultSource;
import app.playback.Source;
import app.util.Input;

public final class ConstantFunction implements Function {
    public final Source source;

    public ConstantFunction(DefaultSource value) {
        this.source = value;
    }

    // Always yields the stored source, whatever the input.
    @Override
    public final Object apply(Object obj) {
        // The cast keeps a non-Input argument failing with ClassCastException.
        Input input = (Input) obj;
        return this.source;
    }
}
