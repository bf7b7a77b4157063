package app.dispatch;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class ConstantFunction implements Function {
    public final AnalyticsCollector source;

    public ConstantFunction(AnalyticsCollector value) {
        this.source = value;
    }

    // Always yields the stored source, whatever the input.
    @Override
    public final Object apply(Object obj) {
        // The cast keeps a non-Clock argument failing with ClassCastException.
        Clock input = (Clock) obj;
        return this.source;
    }
}
