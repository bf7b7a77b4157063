package mapper;

import java.util.Map;
import java.util.function.Function;

/**
 * Stream step (kind 9): a config entry to its value as text.
 */
public final class EntryMapper implements Function<Object, String> {
    public final int kind;

    public EntryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final String apply(Object entry) {
        return String.valueOf(((Map.Entry) entry).getValue());
    }
}
