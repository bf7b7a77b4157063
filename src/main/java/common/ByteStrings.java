package common;

import java.util.concurrent.TimeUnit;

public final class ByteStrings {
    private ByteStrings() {
    }

    /** A timeout in milliseconds, as the HTTP client takes it: not negative, not too large, not rounded down to zero. */
    public static int checkDuration(long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException("duration < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("duration too large");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException("duration too small");
        }
        return (int) millis;
    }
}
