/*
 * Adapts one holder to the androidx Supplier: get() returns the same reference given to the
 * constructor on every call, never a new holder.
 */
package app.dispatch;

import provision.DefaultValueHolder;
import provision.ValueHolder;
import androidx.core.util.Supplier;

/** Supplies the holder it was created with. */
public final class ValueProvider implements Supplier {

    public final ValueHolder source;

    public ValueProvider(DefaultValueHolder source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source;
    }
}
